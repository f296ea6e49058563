/*
 * Empty; BNBGamingClassTransformer passes its single static instance to setAdditionHelper.
 */
package com.pelravia.lib.core;

public class ASMAdditionHelper {
}
