/*
 * Empty; BNBGamingClassTransformer passes its single static instance to each module's
 * registerAdditions.
 */
package com.pelravia.lib.core;

public class ASMAdditionRegistry {
}
