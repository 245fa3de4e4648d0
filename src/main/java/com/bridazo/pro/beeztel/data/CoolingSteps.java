package com.bridazo.pro.beeztel.data;

import com.bridazo.pro.beeztel.appdata.LabelHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps the cooling screen shows, shared by CpuManager and its StepAdapter.
 */
public class CoolingSteps {
    public static List<LabelHolder> items = new ArrayList<>();
}
