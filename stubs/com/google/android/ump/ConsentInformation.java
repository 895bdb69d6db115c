// Stand-in for the User Messaging Platform's ConsentInformation (UMP is not served here); used only as a type.
package com.google.android.ump;

public interface ConsentInformation {
}
