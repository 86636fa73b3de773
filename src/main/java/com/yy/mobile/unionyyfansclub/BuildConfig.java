package com.yy.mobile.unionyyfansclub;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.yy.mobile.unionyyfansclub";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 5961;
  public static final String VERSION_NAME = "5.0.1-SNAPSHOT";
  public static final int BUILD_NUMBER = 5961;
  public static final int SVN_REVISION = 1;
  public static final String BUILD_OBJ = "audiencevivo_15_fansclub_feature";
  public static final String[] KINDS_INJECT_NAME_ARRAY = new String[39];
  static {
    KINDS_INJECT_NAME_ARRAY[0] = "audiencevivoKINDSaudiencevivo_15_fansclub_feature";
    KINDS_INJECT_NAME_ARRAY[1] = "audiencevivoKINDSanchortask";
    KINDS_INJECT_NAME_ARRAY[2] = "audiencevivoKINDSbaseapi";
    KINDS_INJECT_NAME_ARRAY[3] = "audiencevivoKINDSchannelpkannotation";
    KINDS_INJECT_NAME_ARRAY[4] = "audiencevivoKINDSchannelpkcompiler";
    KINDS_INJECT_NAME_ARRAY[5] = "audiencevivoKINDSchannelpkcoremodule";
    KINDS_INJECT_NAME_ARRAY[6] = "audiencevivoKINDSchannelpkcreategift";
    KINDS_INJECT_NAME_ARRAY[7] = "audiencevivoKINDScommonsdk";
    KINDS_INJECT_NAME_ARRAY[8] = "audiencevivoKINDScrash_support";
    KINDS_INJECT_NAME_ARRAY[9] = "audiencevivoKINDSdemo";
    KINDS_INJECT_NAME_ARRAY[10] = "audiencevivoKINDSfakesmall";
    KINDS_INJECT_NAME_ARRAY[11] = "audiencevivoKINDSframework";
    KINDS_INJECT_NAME_ARRAY[12] = "audiencevivoKINDSheytapapi";
    KINDS_INJECT_NAME_ARRAY[13] = "audiencevivoKINDSliveannotation";
    KINDS_INJECT_NAME_ARRAY[14] = "audiencevivoKINDSliveapi";
    KINDS_INJECT_NAME_ARRAY[15] = "audiencevivoKINDSlivecompiler";
    KINDS_INJECT_NAME_ARRAY[16] = "audiencevivoKINDSlivetemplate";
    KINDS_INJECT_NAME_ARRAY[17] = "audiencevivoKINDSlivevote";
    KINDS_INJECT_NAME_ARRAY[18] = "audiencevivoKINDSmainannotation";
    KINDS_INJECT_NAME_ARRAY[19] = "audiencevivoKINDSmainapi";
    KINDS_INJECT_NAME_ARRAY[20] = "audiencevivoKINDSmaincompiler";
    KINDS_INJECT_NAME_ARRAY[21] = "audiencevivoKINDSmpapi";
    KINDS_INJECT_NAME_ARRAY[22] = "audiencevivoKINDSopensdk";
    KINDS_INJECT_NAME_ARRAY[23] = "audiencevivoKINDSpackagevivoaar";
    KINDS_INJECT_NAME_ARRAY[24] = "audiencevivoKINDSplugin_ent_live_core";
    KINDS_INJECT_NAME_ARRAY[25] = "audiencevivoKINDSpluginunionbase";
    KINDS_INJECT_NAME_ARRAY[26] = "audiencevivoKINDSpluginunionchannelpk";
    KINDS_INJECT_NAME_ARRAY[27] = "audiencevivoKINDSpluginunionlive";
    KINDS_INJECT_NAME_ARRAY[28] = "audiencevivoKINDSpluginunionmain";
    KINDS_INJECT_NAME_ARRAY[29] = "audiencevivoKINDSpluginunionpersonalcenter";
    KINDS_INJECT_NAME_ARRAY[30] = "audiencevivoKINDSpull_to_refresh";
    KINDS_INJECT_NAME_ARRAY[31] = "audiencevivoKINDSsdkwrapper";
    KINDS_INJECT_NAME_ARRAY[32] = "audiencevivoKINDSunionfansclub";
    KINDS_INJECT_NAME_ARRAY[33] = "audiencevivoKINDSunionmedal";
    KINDS_INJECT_NAME_ARRAY[34] = "audiencevivoKINDSunionrevenuebase";
    KINDS_INJECT_NAME_ARRAY[35] = "audiencevivoKINDSunionsdk";
    KINDS_INJECT_NAME_ARRAY[36] = "audiencevivoKINDSvivo";
    KINDS_INJECT_NAME_ARRAY[37] = "audiencevivoKINDSvivoapi";
    KINDS_INJECT_NAME_ARRAY[38] = "audiencevivoKINDSyymobile_core";
  }
}
