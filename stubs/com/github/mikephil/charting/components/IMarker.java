// Stand-in for MPAndroidChart 3.1.0 (not served here): the marker view type a chart accepts. The
// stand-in charts only keep the marker (nothing is highlighted), so it declares no members.
package com.github.mikephil.charting.components;

public interface IMarker {
}
