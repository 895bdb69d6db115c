// Stand-in for MPAndroidChart 3.1.0 (not served here): the chart's description label; only its
// enabled flag is used.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
