package com.google.liferestartutils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Static app settings, filled lazily from asset files.
 */
public class GameConfig {

    public static boolean is_device_phone = false;


    /**
     * Empty, so no runtime permission is requested from here.
     */
    public static final String[] permissions = new String[]{};

    public static Channel channel = Channel.Default;

    public static boolean need_protocal = true;

    public static String copyRight = "";

    /**
     * Reads "wuhang.txt" once and caches it. Each line gets "\n", so the result ends with a
     * newline. A missing file or blank content is read again on every call, and blank content
     * piles up: " " becomes " \n", then " \n \n".
     */
    public static String getCopyRight(final Context context) {
        if (TextUtils.isEmpty(copyRight.trim())) {
            try (final InputStream instream = context.getAssets().open("wuhang.txt")) {
                final InputStreamReader inputreader = new InputStreamReader(instream, "utf-8");
                final BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";

                // 分行读取
                while ((line = buffreader.readLine()) != null) {
                    copyRight += line + "\n";
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        DevLog.e(copyRight);
        return copyRight;
    }

    public static String us_email = "";

    /**
     * Same caching as getCopyRight, from "us_email.txt"; callers may need to trim the trailing
     * newline.
     */
    public static String us_email(final Context context) {
        if (TextUtils.isEmpty(us_email.trim())) {
            try (final InputStream instream = context.getAssets().open("us_email.txt")) {
                final InputStreamReader inputreader = new InputStreamReader(instream, "utf-8");
                final BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";

                // 分行读取
                while ((line = buffreader.readLine()) != null) {
                    us_email += line + "\n";
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        DevLog.e(us_email);
        return us_email;
    }

    public static String us_name = "";

    /**
     * Same caching as getCopyRight, from "us_name.txt".
     */
    public static String us_name(final Context context) {
        if (TextUtils.isEmpty(us_name.trim())) {
            try (final InputStream instream = context.getAssets().open("us_name.txt")) {
                final InputStreamReader inputreader = new InputStreamReader(instream, "utf-8");
                final BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";

                // 分行读取
                while ((line = buffreader.readLine()) != null) {
                    us_name += line + "\n";
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        DevLog.e(us_name);
        return us_name;
    }

    public static String us_qq = "";

    /**
     * Same caching as getCopyRight, from "us_qq.txt".
     */
    public static String us_qq(final Context context) {
        if (TextUtils.isEmpty(us_qq.trim())) {
            try (final InputStream instream = context.getAssets().open("us_qq.txt")) {
                final InputStreamReader inputreader = new InputStreamReader(instream, "utf-8");
                final BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";

                // 分行读取
                while ((line = buffreader.readLine()) != null) {
                    us_qq += line + "\n";
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        DevLog.e(us_qq);
        return us_qq;
    }

    private static String msg2 = "";

    /**
     * Same caching as getCopyRight, from "msg2.txt", also logged under "ads_".
     */
    public static String msg2(final Context context) {
        if (TextUtils.isEmpty(msg2.trim())) {
            try (final InputStream instream = context.getAssets().open("msg2.txt")) {
                final InputStreamReader inputreader = new InputStreamReader(instream, "utf-8");
                final BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";

                // 分行读取
                while ((line = buffreader.readLine()) != null) {
                    msg2 += line + "\n";
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        DevLog.e(msg2);
        Log.e("ads_", "msg2" + "    " + msg2);
        return msg2;
    }

    public static String switch_key = "";

    /**
     * Any non-empty key counts as on, even whitespace, unlike the trimmed checks above.
     */
    public static boolean is_switch_on() {
        return !TextUtils.isEmpty(switch_key);
    }


    /**
     * These defaults hold only until load_was succeeds.
     */
    public static boolean was_reward_hint = true; // 播放激励提示页 信息

    public static boolean was_reward_success = true; // 获取激励成功 信息

    public static boolean was_load_hint = false; // 导航，切屏页 信息: default false

    public static boolean was_load = true; // 播放插屏前提示信息

    /**
     * When "was.properties" loads, a key that is absent or not exactly lowercase "true" sets its
     * flag false, even a flag that defaults to true. A missing file keeps the defaults.
     */
    public static void load_was(final Context mContext) {
        try (final InputStream instream = mContext.getAssets().open("was.properties")) {
            final Properties properties = new Properties();
            properties.load(instream);

            was_reward_hint = "true".equals(properties.getProperty("was_reward_hint"));
            was_reward_success = "true".equals(properties.getProperty("was_reward_success"));
            was_load_hint = "true".equals(properties.getProperty("was_load_hint"));
            was_load = "true".equals(properties.getProperty("was_load"));

        } catch (IOException e) {
            e.printStackTrace();
        }


    }

}
