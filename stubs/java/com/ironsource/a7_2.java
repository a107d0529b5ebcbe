// Stand-in for a class of the IronSource SDK.
package com.ironsource;

public class a7_2 {
}
