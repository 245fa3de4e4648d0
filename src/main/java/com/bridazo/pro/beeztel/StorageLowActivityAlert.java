package com.bridazo.pro.beeztel;

/**
 * Heads-up style prompt about low storage. It works as the trash alert does: "Later" only closes
 * it, while "Analyze" opens MainActivity with show=3.
 */
public class StorageLowActivityAlert extends TrashActivityAlert {

    @Override
    protected int layout() {
        return R.layout.storage_low_activity;
    }
}
