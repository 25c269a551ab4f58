package com.example.e_yuan_loan;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
