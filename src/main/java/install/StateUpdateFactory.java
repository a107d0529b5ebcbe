package install;

import android.content.Intent;
import android.os.Bundle;

/** Turns an install-state broadcast into the state update it carries. */
public interface StateUpdateFactory {
    StateUpdateFactory INSTANCE = Intent::getExtras;

    Bundle create(Intent intent);
}
