package net.selvalor.voyages.utils;

/**
 * nbt tag strings
 */
public class NbtTags {

    /**
     * the key for this plugin
     */
    public static final String DATA_STRING = "cosmicData";
    /**
     * value to link tool to this plugin
     */
    public static final String VOYAGE_PORTAL_SUMMONER_STRING = "voyagePortalSummoner";
}
