/*
 * Turns resource names into integer ids at run time with Resources.getIdentifier, always in the
 * calling context's own package. Each typed getter passes the matching ResourceType name as the
 * type string, and mappingResourceId picks the getter from the enum. A name with no matching
 * resource yields 0, as getIdentifier returns for unknown names.
 */
package com.elmeno.view;

import android.content.Context;
import android.content.res.Resources;

/**
 * id 资源映射
 */
public class ResMapping {
    /**
     * Filled from the first context passed to getResources and reused for every later call, even
     * when a different context is given; only the package name still comes from each call's
     * context.
     */
    public static Resources resources;

    /**
     * Every ResourceType constant has its own case; e.g. (ctx, layout, "main") calls
     * getLayoutResId, which asks getIdentifier for "main" of type "layout".
     */
    public static int mappingResourceId(Context context, ResourceType resType, String resName) {
        // Checked before the switch so a missing context gives 0 instead of failing in
        // getResources.
        if (context == null) {
            return 0;
        }
        switch (resType) {
            case id:
                return getIdResId(context, resName);
            case layout:
                return getLayoutResId(context, resName);
            case string:
                return getStringResId(context, resName);
            case drawable:
                return getDrawableResId(context, resName);
            case color:
                return getColorResId(context, resName);
            case dimen:
                return getDimensionResId(context, resName);
            case anim:
                return getAnimationResId(context, resName);
            case array:
                return getArrayResId(context, resName);
            case attr:
                return getAttributeResId(context, resName);
            case bool:
                return getBooleanResId(context, resName);
            case integer:
                return getIntegerResId(context, resName);
            case menu:
                return getMenuResId(context, resName);
            case plurals:
                return getPluralsResId(context, resName);
            case raw:
                return getRawResId(context, resName);
            case style:
                return getStyleResId(context, resName);
            case styleable:
                return getStyleableResId(context, resName);
            case xml:
                return getXmlResId(context, resName);
            // Never reached for a non-null type, and a null resType fails at the switch itself
            // with a NullPointerException.
            default:
                return 0;
        }
    }

    /**
     * Lazy and not synchronized; context must be non-null on the first call, while later calls
     * ignore it apart from the package name their callers read.
     */
    public static Resources getResources(Context context) {
        if (resources == null) {
            resources = context.getResources();
        }
        return resources;
    }

    /**
     * ViewFinder resolves every view name and parent name through this.
     */
    public static int getIdResId(Context context, String resName) {
        return getResources(context).getIdentifier(
                resName,
                ResourceType.id.toString(),
                context.getPackageName());
    }

    public static int getLayoutResId(Context context, String resName) {
        return getResources(context).getIdentifier(
                resName,
                ResourceType.layout.toString(),
                context.getPackageName());
    }

    /**
     * Returns the id of a string resource, not its text; pass the id to getString to read the
     * value.
     */
    public static int getStringResId(Context context, String resName) {
        return getResources(context).getIdentifier(
                resName,
                ResourceType.string.toString(),
                context.getPackageName());
    }

    public static int getDrawableResId(Context context, String resName) {
        return getResources(context).getIdentifier(
                resName,
                ResourceType.drawable.toString(),
                context.getPackageName());
    }

    public static int getColorResId(Context context, String resName) {
        return getResources(context).getIdentifier(
                resName,
                ResourceType.color.toString(),
                context.getPackageName());
    }

    public static int getDimensionResId(Context context, String resName) {
        return getResources(context).getIdentifier(
                resName,
                ResourceType.dimen.toString(),
                context.getPackageName());
    }

    public static int getAnimationResId(Context context, String resName) {
        return getResources(context).getIdentifier(
                resName,
                ResourceType.anim.toString(),
                context.getPackageName());
    }

    public static int getArrayResId(Context context, String resName) {
        return getResources(context).getIdentifier(
                resName,
                ResourceType.array.toString(),
                context.getPackageName());
    }

    public static int getAttributeResId(Context context, String resName) {
        return getResources(context).getIdentifier(
                resName,
                ResourceType.attr.toString(),
                context.getPackageName());
    }

    public static int getBooleanResId(Context context, String resName) {
        return getResources(context).getIdentifier(
                resName,
                ResourceType.bool.toString(),
                context.getPackageName());
    }

    public static int getIntegerResId(Context context, String resName) {
        return getResources(context).getIdentifier(
                resName,
                ResourceType.integer.toString(),
                context.getPackageName());
    }

    public static int getMenuResId(Context context, String resName) {
        return getResources(context).getIdentifier(
                resName,
                ResourceType.menu.toString(),
                context.getPackageName());
    }

    public static int getPluralsResId(Context context, String resName) {
        return getResources(context).getIdentifier(
                resName,
                ResourceType.plurals.toString(),
                context.getPackageName());
    }

    public static int getRawResId(Context context, String resName) {
        return getResources(context).getIdentifier(
                resName,
                ResourceType.raw.toString(),
                context.getPackageName());
    }

    public static int getStyleResId(Context context, String resName) {
        return getResources(context).getIdentifier(
                resName,
                ResourceType.style.toString(),
                context.getPackageName());
    }

    public static int getStyleableResId(Context context, String resName) {
        return getResources(context).getIdentifier(
                resName,
                ResourceType.styleable.toString(),
                context.getPackageName());
    }

    public static int getXmlResId(Context context, String resName) {
        return getResources(context).getIdentifier(
                resName,
                ResourceType.xml.toString(),
                context.getPackageName());
    }

    /**
     * Constant names are passed verbatim through toString as the resource type string, so they
     * must match Android's resource type names exactly; renaming one breaks its lookups.
     */
    public enum ResourceType {
        anim,
        array,
        attr,
        bool,
        color,
        dimen,
        drawable,
        id,
        integer,
        layout,
        menu,
        plurals,
        raw,
        string,
        style,
        xml,
        styleable
    }
}
