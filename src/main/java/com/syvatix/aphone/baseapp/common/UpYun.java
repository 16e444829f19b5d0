/*
 * Keeps three strings (a domain, a form key and a bucket) for each of six upload kinds in public
 * static fields, and mirrors each one in the private SharedPreferences file "sp_upyun". valueOf
 * takes a JSONArray whose objects carry key, domainName, formEncryption and bucket, and passes
 * each object's values to the matching setters. Every setter commits its value to preferences
 * before it assigns the field. The three getters call reload lazily, guarded by sourceEx, so the
 * first lookup in a process copies all eighteen stored values into the fields. The getters return
 * the ad entry for any kind string other than photo, dynamic, product, cert or custom.
 */
package com.syvatix.aphone.baseapp.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvatix.aphone.baseapp.APPProxy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so the whole process shares one set of values.
 */
public class UpYun {
    /**
     * These kind names are matched against the JSON "key" field in valueOf and against the
     * argument of each getter; any other string is treated as AD.
     */
    public static final String PHOTO     = "photo";
    public static final String DYNAMIC   = "dynamic";
    public static final String PRODUCT   = "product";
    public static final String CERT      = "cert";
    public static final String AD         = "ad";
    public static final String CUSTOM      = "custom";//定制

    /**
     * Only reload sets this to 0, and the setters leave it alone. So if setters run before any
     * getter, the first getter still reloads, which yields the same values because the setters
     * have already committed.
     */
    public static int sourceEx = -1; // -1 表示尚未从本地缓存加载，首次读取时调用 reload()

    /**
     * The fields are public and non-final. A value written straight to one is not persisted, and
     * if it is written before the first getter, reload overwrites it.
     */
    public static String DOMAIN_PHOTO = "";
    public static String DOMAIN_DYNAMIC = "";
    public static String DOMAIN_PRODUCT = "";
    public static String DOMAIN_CERT = "";
    public static String DOMAIN_AD = "";
    public static String DOMAIN_CUSTOM = "";

    public static String APIKEY_PHOTO   = ""; // 又拍云表单上传（写）密匙
    public static String APIKEY_DYNAMIC = ""; // 又拍云表单上传（写）密匙
    public static String APIKEY_PRODUCT = ""; // 又拍云表单上传（写）密匙
    public static String APIKEY_CERT    = ""; // 又拍云表单上传（写）密匙
    public static String APIKEY_AD      = ""; // 又拍云表单上传（写）密匙
    public static String APIKEY_CUSTOM  = ""; // 又拍云表单上传（写）密匙

    public static String BUCKET_PHOTO   = "";
    public static String BUCKET_DYNAMIC = "";
    public static String BUCKET_PRODUCT = "";
    public static String BUCKET_CERT    = "";
    public static String BUCKET_AD      = "";
    public static String BUCKET_CUSTOM  = "";

    /**
     * The preference keys follow the pattern upyun_<field>_<kind>, and reload and the setters must
     * use matching keys.
     */
    private static SharedPreferences sp;

    static {
        // This runs on first use of the class, so APPProxy.ctx must already be non-null. Otherwise
        // class initialization fails with ExceptionInInitializerError.
        sp = APPProxy.ctx.getSharedPreferences("sp_upyun", Context.MODE_PRIVATE);
    } // end static

    /**
     * A null kind throws NullPointerException because equals is called on the argument. For
     * example, getApiKey("video") matches none of the five named kinds and returns APIKEY_AD.
     */
    public static String getApiKey(final String sUpYunKind) {
        if (sourceEx == -1) {
            reload();
        }
        return sUpYunKind.equals(UpYun.PHOTO) ? UpYun.APIKEY_PHOTO
             : sUpYunKind.equals(UpYun.DYNAMIC) ? UpYun.APIKEY_DYNAMIC
             : sUpYunKind.equals(UpYun.PRODUCT) ? UpYun.APIKEY_PRODUCT
             : sUpYunKind.equals(UpYun.CERT) ? UpYun.APIKEY_CERT
             : sUpYunKind.equals(UpYun.CUSTOM) ? UpYun.APIKEY_CUSTOM
             : UpYun.APIKEY_AD;
    } // end getApiKey

    /**
     * Uses the same lazy load and the same kind dispatch as getApiKey, with AD as the fallback.
     */
    public static String getBucket(final String sUpYunKind) {
        if (sourceEx == -1) {
            reload();
        }
        return sUpYunKind.equals(UpYun.PHOTO) ? UpYun.BUCKET_PHOTO
             : sUpYunKind.equals(UpYun.DYNAMIC) ? UpYun.BUCKET_DYNAMIC
             : sUpYunKind.equals(UpYun.PRODUCT) ? UpYun.BUCKET_PRODUCT
             : sUpYunKind.equals(UpYun.CERT) ? UpYun.BUCKET_CERT
             : sUpYunKind.equals(UpYun.CUSTOM) ? UpYun.BUCKET_CUSTOM
             : UpYun.BUCKET_AD;
    } // end getBucket

    /**
     * Uses the same lazy load and the same kind dispatch as getApiKey, with AD as the fallback.
     */
    public static String getDomain(final String sUpYunKind) {
        if (sourceEx == -1) {
            reload();
        }
        return sUpYunKind.equals(UpYun.PHOTO) ? UpYun.DOMAIN_PHOTO
             : sUpYunKind.equals(UpYun.DYNAMIC) ? UpYun.DOMAIN_DYNAMIC
             : sUpYunKind.equals(UpYun.PRODUCT) ? UpYun.DOMAIN_PRODUCT
             : sUpYunKind.equals(UpYun.CERT) ? UpYun.DOMAIN_CERT
             : sUpYunKind.equals(UpYun.CUSTOM) ? UpYun.DOMAIN_CUSTOM
             : UpYun.DOMAIN_AD;
    } // end getDomain

    /**
     * A key that has never been stored reads as "", so an unconfigured kind yields an empty
     * domain, key and bucket. The flag is set only after all eighteen reads.
     */
    private static void reload() {
        UpYun.DOMAIN_PHOTO = sp.getString("upyun_domain_photo", "");
        UpYun.DOMAIN_DYNAMIC = sp.getString("upyun_domain_dynamic", "");
        UpYun.DOMAIN_PRODUCT = sp.getString("upyun_domain_product", "");
        UpYun.DOMAIN_CERT = sp.getString("upyun_domain_cert", "");
        UpYun.DOMAIN_AD = sp.getString("upyun_domain_ad", "");
        UpYun.DOMAIN_CUSTOM = sp.getString("upyun_domain_custom", "");

        UpYun.APIKEY_PHOTO   = sp.getString("upyun_apikey_photo", "");
        UpYun.APIKEY_DYNAMIC = sp.getString("upyun_apikey_dynamic", "");
        UpYun.APIKEY_PRODUCT = sp.getString("upyun_apikey_product", "");
        UpYun.APIKEY_CERT = sp.getString("upyun_apikey_cert", "");
        UpYun.APIKEY_AD = sp.getString("upyun_apikey_ad", "");
        UpYun.APIKEY_CUSTOM = sp.getString("upyun_apikey_custom", "");

        UpYun.BUCKET_PHOTO = sp.getString("upyun_bucket_photo", "");
        UpYun.BUCKET_DYNAMIC = sp.getString("upyun_bucket_dynamic", "");
        UpYun.BUCKET_PRODUCT = sp.getString("upyun_bucket_product", "");
        UpYun.BUCKET_CERT = sp.getString("upyun_bucket_cert", "");
        UpYun.BUCKET_AD = sp.getString("upyun_bucket_ad", "");
        UpYun.BUCKET_CUSTOM = sp.getString("upyun_bucket_custom", "");

        sourceEx = 0;
    } // end reload

    /**
     * Entries are applied in array order, so when a key appears twice the later entry wins, and
     * unknown keys are skipped. getString throws JSONException when a field is missing; any
     * entries and fields written before that point stay committed.
     */
    public static void valueOf(final JSONArray adapter) throws JSONException {
        for (int i = 0; i < adapter.length(); i++) {
            final JSONObject jResult = adapter.getJSONObject(i);

            // If "key" is absent, this throws before any value of this entry is written.
            final String sKey = jResult.getString("key");
            if (sKey.equals(PHOTO)) {
                setDOMAIN_PHOTO(jResult.getString("domainName"));
                setAPIKEY_PHOTO(jResult.getString("formEncryption"));
                setBUCKET_PHOTO(jResult.getString("bucket"));
            } else if (sKey.equals(DYNAMIC)) {
                setDOMAIN_DYNAMIC(jResult.getString("domainName"));
                setAPIKEY_DYNAMIC(jResult.getString("formEncryption"));
                setBUCKET_DYNAMIC(jResult.getString("bucket"));
            } else if (sKey.equals(PRODUCT)) {
                setDOMAIN_PRODUCT(jResult.getString("domainName"));
                setAPIKEY_PRODUCT(jResult.getString("formEncryption"));
                setBUCKET_PRODUCT(jResult.getString("bucket"));
            } else if (sKey.equals(CERT)) {
                setDOMAIN_CERT(jResult.getString("domainName"));
                setAPIKEY_CERT(jResult.getString("formEncryption"));
                setBUCKET_CERT(jResult.getString("bucket"));
            } else if (sKey.equals(AD)) {
                setDOMAIN_AD(jResult.getString("domainName"));
                setAPIKEY_AD(jResult.getString("formEncryption"));
                setBUCKET_AD(jResult.getString("bucket"));
            } else if (sKey.equals(CUSTOM)) {
                setDOMAIN_CUSTOM(jResult.getString("domainName"));
                setAPIKEY_CUSTOM(jResult.getString("formEncryption"));
                setBUCKET_CUSTOM(jResult.getString("bucket"));
            }
        }
    } // end valueOf

    /**
     * commit() writes synchronously and its boolean result is ignored. The field is assigned only
     * after the write, and every setter below follows the same order.
     */
    public static void setDOMAIN_PHOTO(String dOMAINPHOTO) {
        sp.edit().putString("upyun_domain_photo", dOMAINPHOTO).commit();
        DOMAIN_PHOTO = dOMAINPHOTO;
    }

    public static void setDOMAIN_DYNAMIC(String dOMAINDYNAMIC) {
        sp.edit().putString("upyun_domain_dynamic", dOMAINDYNAMIC).commit();
        DOMAIN_DYNAMIC = dOMAINDYNAMIC;
    }

    public static void setDOMAIN_PRODUCT(String dOMAINPRODUCT) {
        sp.edit().putString("upyun_domain_product", dOMAINPRODUCT).commit();
        DOMAIN_PRODUCT = dOMAINPRODUCT;
    }

    public static void setDOMAIN_CERT(String dOMAINCERT) {
        sp.edit().putString("upyun_domain_cert", dOMAINCERT).commit();
        DOMAIN_CERT = dOMAINCERT;
    }

    public static void setDOMAIN_AD(String dOMAINAD) {
        sp.edit().putString("upyun_domain_ad", dOMAINAD).commit();
        DOMAIN_AD = dOMAINAD;
    }

    public static void setDOMAIN_CUSTOM(String dOMAINCUSTOM) {
        sp.edit().putString("upyun_domain_custom", dOMAINCUSTOM).commit();
        DOMAIN_CUSTOM = dOMAINCUSTOM;
    }

    /**
     * Same persist-then-assign pattern, stored under the upyun_apikey_ prefix.
     */
    public static void setAPIKEY_PHOTO(String aPIKEYPHOTO) {
        sp.edit().putString("upyun_apikey_photo", aPIKEYPHOTO).commit();
        APIKEY_PHOTO = aPIKEYPHOTO;
    }

    public static void setAPIKEY_DYNAMIC(String aPIKEYDYNAMIC) {
        sp.edit().putString("upyun_apikey_dynamic", aPIKEYDYNAMIC).commit();
        APIKEY_DYNAMIC = aPIKEYDYNAMIC;
    }

    public static void setAPIKEY_PRODUCT(String aPIKEYPRODUCT) {
        sp.edit().putString("upyun_apikey_product", aPIKEYPRODUCT).commit();
        APIKEY_PRODUCT = aPIKEYPRODUCT;
    }

    public static void setAPIKEY_CERT(String aPIKEYCERT) {
        sp.edit().putString("upyun_apikey_cert", aPIKEYCERT).commit();
        APIKEY_CERT = aPIKEYCERT;
    }

    public static void setAPIKEY_AD(String aPIKEYAD) {
        sp.edit().putString("upyun_apikey_ad", aPIKEYAD).commit();
        APIKEY_AD = aPIKEYAD;
    }

    public static void setAPIKEY_CUSTOM(String aPIKEYCUSTOM) {
        sp.edit().putString("upyun_apikey_custom", aPIKEYCUSTOM).commit();
        APIKEY_CUSTOM = aPIKEYCUSTOM;
    }

    /**
     * Same persist-then-assign pattern, stored under the upyun_bucket_ prefix.
     */
    public static void setBUCKET_PHOTO(String bUCKETPHOTO) {
        sp.edit().putString("upyun_bucket_photo", bUCKETPHOTO).commit();
        BUCKET_PHOTO = bUCKETPHOTO;
    }

    public static void setBUCKET_DYNAMIC(String bUCKETDYNAMIC) {
        sp.edit().putString("upyun_bucket_dynamic", bUCKETDYNAMIC).commit();
        BUCKET_DYNAMIC = bUCKETDYNAMIC;
    }

    public static void setBUCKET_PRODUCT(String bUCKETPRODUCT) {
        sp.edit().putString("upyun_bucket_product", bUCKETPRODUCT).commit();
        BUCKET_PRODUCT = bUCKETPRODUCT;
    }

    public static void setBUCKET_CERT(String bUCKETCERT) {
        sp.edit().putString("upyun_bucket_cert", bUCKETCERT).commit();
        BUCKET_CERT = bUCKETCERT;
    }

    public static void setBUCKET_AD(String bUCKETAD) {
        sp.edit().putString("upyun_bucket_ad", bUCKETAD).commit();
        BUCKET_AD = bUCKETAD;
    }

    public static void setBUCKET_CUSTOM(String bUCKETCUSTOM) {
        sp.edit().putString("upyun_bucket_custom", bUCKETCUSTOM).commit();
        BUCKET_CUSTOM = bUCKETCUSTOM;
    }

}
