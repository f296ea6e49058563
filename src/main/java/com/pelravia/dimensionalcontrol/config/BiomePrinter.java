package com.pelravia.dimensionalcontrol.config;

/**
 * A configuration type that the definition keeps; nothing reads its members.
 */
public class BiomePrinter {
}
