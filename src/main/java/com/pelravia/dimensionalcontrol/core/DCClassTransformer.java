/*
 * Supplies the mod's bytecode transformer. It builds the list of transformer modules it reports,
 * hands the shared addition helper to the mod's static field, and passes class bytes through its
 * own transform unchanged. Its static helpers work on ASM trees and readers: two look up a method
 * or field node by name and optional descriptor, and two edit a found field by adding a
 * runtime-visible annotation or the transient flag. Two more walk a class's superclass chain,
 * loading each ancestor by name, to test whether it extends a class or implements an interface.
 */
package com.pelravia.dimensionalcontrol.core;

import com.pelravia.dimensionalcontrol.DimensionalControl;
import com.pelravia.dimensionalcontrol.core.module.ModuleDragonPortalCreationHook;
import com.pelravia.dimensionalcontrol.core.module.ModuleNetherPortalCreationHook;
import com.pelravia.dimensionalcontrol.core.module.ModuleRemoveEndPortalGeneration;
import com.pelravia.dimensionalcontrol.core.module.ModuleServerConfigurationManagerClass;
import com.pelravia.dimensionalcontrol.core.module.botania.skyblockworldevents.ModuleSkyBlockWorldEventsClass;
import com.pelravia.dimensionalcontrol.core.module.chunkprovider.ModuleGetClosestStructureEvent;
import com.pelravia.dimensionalcontrol.core.module.chunkprovider.ModuleGetPossibleCreaturesEvent;
import com.pelravia.dimensionalcontrol.core.module.chunkprovider.ModuleProvideChunkEvent;
import com.pelravia.dimensionalcontrol.core.module.chunkprovider.ModuleProvideChunkPreEvent;
import com.pelravia.dimensionalcontrol.core.module.chunkprovider.ModuleRecreateStructuresEvent;
import com.pelravia.dimensionalcontrol.core.module.genlayer.ModuleGenLayerBiomeClass;
import com.pelravia.dimensionalcontrol.core.module.genlayer.ModuleGenLayerClass;
import com.pelravia.dimensionalcontrol.core.module.genlayer.ModuleGetIntsEvent;
import com.pelravia.dimensionalcontrol.core.module.world.ModuleGetWorldInfoEvent;
import com.pelravia.dimensionalcontrol.core.module.worldchunkmanager.ModuleWorldChunkManagerClass;
import com.pelravia.dimensionalcontrol.core.module.worldprovider.ModuleCalcSunriseSunsetColorsEvent;
import com.pelravia.dimensionalcontrol.core.module.worldprovider.ModuleCalculateCelestialAngleEvent;
import com.pelravia.dimensionalcontrol.core.module.worldprovider.ModuleCanBlockFreezeEvent;
import com.pelravia.dimensionalcontrol.core.module.worldprovider.ModuleCanCoordinateBeSpawnEvent;
import com.pelravia.dimensionalcontrol.core.module.worldprovider.ModuleCanDoLightningEvent;
import com.pelravia.dimensionalcontrol.core.module.worldprovider.ModuleCanDoRainSnowIceEvent;
import com.pelravia.dimensionalcontrol.core.module.worldprovider.ModuleCanRespawnHereEvent;
import com.pelravia.dimensionalcontrol.core.module.worldprovider.ModuleCanSnowAtEvent;
import com.pelravia.dimensionalcontrol.core.module.worldprovider.ModuleCreateChunkGeneratorEvent;
import com.pelravia.dimensionalcontrol.core.module.worldprovider.ModuleDoesXZShowFogEvent;
import com.pelravia.dimensionalcontrol.core.module.worldprovider.ModuleGetCloudHeightEvent;
import com.pelravia.dimensionalcontrol.core.module.worldprovider.ModuleGetDimensionNameEvent;
import com.pelravia.dimensionalcontrol.core.module.worldprovider.ModuleGetEntrancePortalLocationEvent;
import com.pelravia.dimensionalcontrol.core.module.worldprovider.ModuleGetFogColorEvent;
import com.pelravia.dimensionalcontrol.core.module.worldprovider.ModuleGetMoonPhaseEvent;
import com.pelravia.dimensionalcontrol.core.module.worldprovider.ModuleGetMovementFactorEvent;
import com.pelravia.dimensionalcontrol.core.module.worldprovider.ModuleGetRandomizedSpawnPointEvent;
import com.pelravia.dimensionalcontrol.core.module.worldprovider.ModuleGetRespawnDimensionEvent;
import com.pelravia.dimensionalcontrol.core.module.worldprovider.ModuleGetSkyColorEvent;
import com.pelravia.dimensionalcontrol.core.module.worldprovider.ModuleGetStarBrightnessEvent;
import com.pelravia.dimensionalcontrol.core.module.worldprovider.ModuleGetVoidFogYFactorEvent;
import com.pelravia.dimensionalcontrol.core.module.worldprovider.ModuleGetWorldHasVoidParticlesEvent;
import com.pelravia.dimensionalcontrol.core.module.worldprovider.ModuleGetWorldProviderForDimensionEvent;
import com.pelravia.dimensionalcontrol.core.module.worldprovider.ModuleIsDaytimeEvent;
import com.pelravia.dimensionalcontrol.core.module.worldprovider.ModuleIsSkyColoredEvent;
import com.pelravia.dimensionalcontrol.core.module.worldprovider.ModuleIsSurfaceWorldEvent;
import com.pelravia.dimensionalcontrol.core.module.worldprovider.ModuleRegisterWorldEvent;
import com.pelravia.dimensionalcontrol.core.module.worldprovider.ModuleShouldMapSpinEvent;
import com.pelravia.lib.core.ASMAdditionHelper;
import com.pelravia.lib.core.BNBGamingClassTransformer;
import com.pelravia.lib.core.module.IClassTransformerModule;
import com.google.common.collect.Lists;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.MethodNode;

import squeek.asmhelper.com.pelravia.lib.ASMHelper;
import squeek.asmhelper.com.pelravia.lib.ObfHelper;

public class DCClassTransformer extends BNBGamingClassTransformer {

    /**
     * Returns the received bytes unmodified, so this method itself rewrites no class.
     */
    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        return basicClass;
    }

    /**
     * Builds a new mutable list of fresh module instances on every call, kept in the order written
     * here.
     */
    @Override
    public List<IClassTransformerModule> createModules() {
        return Lists.newArrayList(new ModuleServerConfigurationManagerClass(), new ModuleIsSurfaceWorldEvent(), new ModuleGetDimensionNameEvent(), new ModuleGetMovementFactorEvent(), new ModuleRegisterWorldEvent(), new ModuleGetWorldInfoEvent(), new ModuleCalculateCelestialAngleEvent(), new ModuleGetMoonPhaseEvent(), new ModuleCanCoordinateBeSpawnEvent(), new ModuleCalcSunriseSunsetColorsEvent(), new ModuleCanRespawnHereEvent(), new ModuleGetFogColorEvent(), new ModuleGetCloudHeightEvent(), new ModuleIsSkyColoredEvent(), new ModuleGetEntrancePortalLocationEvent(), new ModuleGetWorldHasVoidParticlesEvent(), new ModuleGetVoidFogYFactorEvent(), new ModuleDoesXZShowFogEvent(), new ModuleShouldMapSpinEvent(), new ModuleGetRespawnDimensionEvent(), new ModuleGetRandomizedSpawnPointEvent(), new ModuleIsDaytimeEvent(), new ModuleGetSkyColorEvent(), new ModuleCanDoLightningEvent(), new ModuleCanDoRainSnowIceEvent(), new ModuleCanBlockFreezeEvent(), new ModuleCanSnowAtEvent(), new ModuleGetIntsEvent(), new ModuleWorldChunkManagerClass(), new ModuleGenLayerClass(), new ModuleGenLayerBiomeClass(), new ModuleCreateChunkGeneratorEvent(), new ModuleProvideChunkEvent(), new ModuleRecreateStructuresEvent(), new ModuleGetStarBrightnessEvent(), new ModuleGetWorldProviderForDimensionEvent(), new ModuleRemoveEndPortalGeneration(), new ModuleDragonPortalCreationHook(), new ModuleNetherPortalCreationHook(), new ModuleProvideChunkPreEvent(), new ModuleGetClosestStructureEvent(), new ModuleGetPossibleCreaturesEvent(), new ModuleSkyBlockWorldEventsClass());
    }

    @Override
    public String getName() {
        return "dimcontrolcd";
    }

    /**
     * Stores the helper in a static field of DimensionalControl, which is shared state that the
     * mod's other code reads from there.
     */
    @Override
    public void setAdditionHelper(ASMAdditionHelper asmHelper) {
        DimensionalControl.asmHelper = asmHelper;
    }

    /**
     * Scans methods in declaration order and returns the first whose name matches. A null
     * descriptor accepts any descriptor, so with overloads it picks the earliest declared one.
     * Returns null when none matches or the class has no methods.
     */
    public static MethodNode findMethodNodeOfClass(ClassNode classNode, String methodName, String methodDesc) {
        for (MethodNode method : classNode.methods) {
            if (method.name.equals(methodName) && (methodDesc == null || method.desc.equals(methodDesc))) {
                return method;
            }
        }
        return null;
    }

    /**
     * Both name and descriptor may be null as wildcards; with both null it returns the first
     * declared field, and it returns null if the class has none.
     */
    public static FieldNode findFieldNodeOfClass(ClassNode classNode, String fieldName, String fieldDesc) {
        for (FieldNode field : classNode.fields) {
            if (fieldName == null || field.name.equals(fieldName)) {
                if (fieldDesc == null || field.desc.equals(fieldDesc)) {
                    return field;
                }
            }
        }
        return null;
    }

    /**
     * Adds a runtime-visible annotation of the given type to the first matching field and reports
     * whether a field was found; nothing changes when it returns false. ASM reads an annotation
     * node's values as alternating element names and values, so the varargs must come in that
     * order, e.g. ("value", 5) sets element value to 5.
     */
    public static boolean addAnnotationToField(ClassNode classNode, String fieldName, String fieldDesc, Class annotationClass, Object... annotationFields) {
        FieldNode fieldNode = findFieldNodeOfClass(classNode, fieldName, fieldDesc);
        if (fieldNode == null) {
            return false;
        }

        AnnotationNode annotation = new AnnotationNode(Type.getDescriptor(annotationClass));
        List<Object> values = new ArrayList<Object>();
        // Copies the varargs in order; an empty array leaves an empty list, giving an annotation
        // with no elements.
        for (int i = 0; i < annotationFields.length; i++) {
            values.add(i, annotationFields[i]);
        }
        annotation.values = values;
        // ASM leaves this list null for a field with no visible annotations, so it must be created
        // before adding.
        if (fieldNode.visibleAnnotations == null) {
            List<AnnotationNode> annotationList = new ArrayList<AnnotationNode>();
            annotationList.add(annotation);
            fieldNode.visibleAnnotations = annotationList;
        } else {
            fieldNode.visibleAnnotations.add(annotation);
        }
        return true;
    }

    /**
     * ORs in the transient flag, keeping the field's other access bits.
     * java.lang.reflect.Modifier.TRANSIENT has the same bit value as the class-file transient
     * flag, and applying it twice changes nothing.
     */
    public static boolean makeFieldTransient(ClassNode classNode, String fieldName, String fieldDesc) {
        FieldNode field = findFieldNodeOfClass(classNode, fieldName, fieldDesc);
        if (field == null) {
            return false;
        }
        field.access |= Modifier.TRANSIENT;
        return true;
    }

    /**
     * Walks up the superclass chain one reader at a time, comparing each direct superclass's
     * slash-separated internal name with the target; reaching a class without a superclass ends
     * the walk with false.
     */
    public static boolean doesClassExtend(ClassReader classReader, String targetSuperInternalClassName) {
        if (!ASMHelper.classHasSuper(classReader)) {
            return false;
        }

        String immediateSuperName = classReader.getSuperName();

        if (targetSuperInternalClassName.contains("/") && !immediateSuperName.contains("/")) {
            // the super name is an unpackaged obfuscated name; map it to its
            // deobfuscated internal name before comparing
            immediateSuperName = ObfHelper.forceToDeobfClassName(immediateSuperName).replace(".", "/");
        }

        // Checked before loading the superclass, so a direct match costs no class lookup.
        if (immediateSuperName.equals(targetSuperInternalClassName))
            return true;

        try {
            // Loads the superclass's bytes by its internal name and repeats the test one level up,
            // so a deep hierarchy loads each ancestor in turn until a match or the top.
            return doesClassExtend(ASMHelper.getClassReaderForClassName(ObfHelper.getInternalClassName(immediateSuperName)), targetSuperInternalClassName);
        } catch (IOException e) {
            // A superclass that cannot be read aborts the whole check, with the raw and mapped
            // names in the message.
            throw new RuntimeException("raw = " + classReader.getSuperName() + ", obf = " + immediateSuperName, e);
        }
    }

    /**
     * Tests the interfaces declared directly on this class, then repeats on each superclass in
     * turn. Interfaces that other interfaces extend are not followed, so only names listed on a
     * class in the chain can match.
     */
    public static boolean doesClassImplement(ClassReader classReader, String targetInterfaceInternalClassName) {
        // ASM gives these as internal names, which are mapped and converted back to slash form
        // before comparing.
        List<String> immediateInterfaces = Arrays.asList(classReader.getInterfaces());

        for (String immediateInterface : immediateInterfaces) {
            // An ancestor read from the game's jar names its interfaces obfuscated.
            if (ObfHelper.forceToDeobfClassName(immediateInterface).replace(".", "/").equals(targetInterfaceInternalClassName))
                return true;
        }

        try {
            // The superclass check comes only after the direct interfaces fail, so a class without
            // a superclass can still match on its own interfaces.
            if (!ASMHelper.classHasSuper(classReader)) {
                return false;
            }
            // Unlike doesClassExtend, the super name is not force-mapped here; it is only passed
            // through getInternalClassName to locate the class.
            return doesClassImplement(ASMHelper.getClassReaderForClassName(ObfHelper.getInternalClassName(classReader.getSuperName())), targetInterfaceInternalClassName);
        } catch (IOException e) {
            throw new RuntimeException("raw = " + classReader.getSuperName() + ", obf = " + ObfHelper.getInternalClassName(classReader.getSuperName()), e);
        }
    }
}
