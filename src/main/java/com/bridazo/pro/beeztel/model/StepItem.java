package com.bridazo.pro.beeztel.model;

/**
 * One step of the cooling screen; CpuManager only names it as the type of its step list.
 */
public class StepItem {
}
