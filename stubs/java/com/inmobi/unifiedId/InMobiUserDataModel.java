// Stand-in for a class of the InMobi SDK.
package com.inmobi.unifiedId;

public class InMobiUserDataModel {
}
