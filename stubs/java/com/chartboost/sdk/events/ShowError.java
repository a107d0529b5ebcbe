// Stand-in for a class of the Chartboost SDK.
package com.chartboost.sdk.events;

public class ShowError {
}
