package com.midelor.no;

public final class BuildConfig {}
