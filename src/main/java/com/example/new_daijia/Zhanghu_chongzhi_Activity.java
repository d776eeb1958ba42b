/*
 * Empty ActivityGroup subclass that declares no members of its own.
 */
package com.example.new_daijia;

import android.app.ActivityGroup;

public class Zhanghu_chongzhi_Activity extends ActivityGroup {
}
