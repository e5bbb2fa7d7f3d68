package com.dalnebex.android;

public final class R {
}
