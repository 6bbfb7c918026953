package com.dravero.wp.tulip.gpa;

/**
 * Layout ids must match the packaged resource table.
 */
public final class R$layout {
    public static int action = 2131492892;
    public static int ads_adrect = 2131492894;
    public static int gallery = 2131492899;
    public static int griditem = 2131492900;
    public static int main = 2131492904;
    public static int splash = 2131492940;
}
