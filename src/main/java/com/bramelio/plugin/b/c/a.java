package com.bramelio.plugin.b.c;

/**
 * Made beside b.d.a while device info is gathered; none of its members is called.
 */
public final class a {
}
