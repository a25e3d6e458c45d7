/*
 * Intent or preference keys for scene, deploy and unlock checks, plus scene names in two forms.
 * The String SCENE_* constants hold lowercase text, while SCENE_TYPE.name() gives uppercase text,
 * for example "SCENE_HOME" against "scene_home". The two forms are therefore not equal and need
 * converting before they are compared.
 */
package com.dalsabex.visualintercom.base.constant;

public class ConfigConstant {
    public static final String      SCENE_CONFIG_VERIFY       = "scene_config_verify";
    public static final String      DEPLOY_CONFIG_VERIFY      = "deploy_config_verify";
    public static final String      UNLOCK_VERIFY             = "unlock_verify";
    public static final String      VERIFY_TYPE               = "verify_type";
    public static final String      LOCK_ID                   = "lock_id";
    public static final String      SCENE_HOME                = "scene_home";
    public static final String      SCENE_SLEEP               = "scene_sleep";
    public static final String      SCENE_OUTDOOR             = "scene_outdoor";
    public static final String      SCENE_CUSTOM              = "scene_custom";
    public static final String      SCENE_TYPE_KEY            = "scene_type_key";
    /**
     * The ordinals follow declaration order, from 0 for SCENE_HOME to 3 for SCENE_CUSTOM.
     */
    public enum SCENE_TYPE {
        SCENE_HOME,
        SCENE_SLEEP,
        SCENE_OUTDOOR,
        SCENE_CUSTOM,
    }
}
