package com.tools.network;

public final class R {
}
