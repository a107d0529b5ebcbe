// Stand-in for a class of the Quack JavaScript runtime.
package com.koushikdutta.quack;

public class QuackContext {
    public void runPostInvocation() {
    }
}
