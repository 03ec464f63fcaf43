/*
 * Converts between JSON text and Java objects. isCommitSuccess reads a server reply with org.json
 * and reports whether it signals success. list2Json and bean2Json serialize with a Gson instance
 * from GsonFactory.getGson. json2Bean and json2List deserialize into ObjectWrap or ListWrap
 * wrappers, building a runtime ParameterizedType through type or listType so Gson knows the
 * wrapper's type argument. On malformed JSON they return an empty wrapper whose code is 61440
 * instead of throwing.
 */
package com.talvavik.Travel.DongJingYou.json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * isCommitSuccess & 系列方法全局可以调用
 */
public class LocalJsonParser {

    /**
     * 是否提交成功 系列
     */
    public boolean isCommitSuccess(String jsonStr) {
        // Stays false for null input, for unparseable input, and for any reply that is not an
        // explicit success.
        boolean result = false;
        if (jsonStr != null) {
            if (jsonStr.trim().startsWith("<")) {
                new ErrorBean(100000, "session \u8fc7\u671f");
            }
            // JSONObject throws on text that is not a JSON object, such as an HTML page, which
            // leaves object null.
            JSONObject object = null;
            try {
                object = new JSONObject(jsonStr);
            } catch (JSONException e) {
                new ErrorBean(61440, "\u4e0d\u662fjson\u4e32");
            }
            // When parsing failed, the method returns false here.
            if (object == null) {
                return result;
            }
            // optBoolean yields false when "success" is missing or not a boolean, and resultCode
            // is read only after success is true. For example, {"success":true,"resultCode":"yes"}
            // gives true, while {"success":true,"resultCode":"NO"} gives false.
            boolean isSuccess = object.optBoolean("success");
            if (isSuccess) {
                String strResultCode = object.optString("resultCode");
                if ("YES".equalsIgnoreCase(strResultCode)) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * list转json_str
     *
     * @param alJson 传入的列表
     */
    public <T> String list2Json(List<T> alJson) {
        // check
        if (alJson == null) {
            // Null in gives null out, while an empty list still serializes.
            return null;
        }

        Type type = new TypeToken<List<T>>() {
        }.getType();
        Gson gson = GsonFactory.getGson();
        return gson.toJson(alJson, type);
    }

    /**
     * bean >>> json_str
     */
    public <T> String bean2Json(T bean) {
        if (bean == null) {
            return null;
        }
        Type type = new TypeToken<T>() {
        }.getType();
        Gson gson = GsonFactory.getGson();
        return gson.toJson(bean, type);
    }

    /**
     * json2bean
     *
     * @param classz  要转化的具体对象eg: Cast.class
     */
    public <T> ObjectWrap<T> json2Bean(String jsonStr, Class<T> classz) {

        Gson gson = GsonFactory.getGson();
        // Builds ObjectWrap<classz> at run time, e.g. type(ObjectWrap.class, Cast.class), so Gson
        // fills the wrapper's generic content with classz objects.
        Type objType = type(ObjectWrap.class, classz);
        ObjectWrap<T> beanWrap = null;
        try {
            beanWrap = gson.fromJson(jsonStr, objType);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Malformed JSON yields a fresh wrapper with code 61440 rather than null, so callers
            // can test the code; only JsonSyntaxException is caught here.
            beanWrap = new ObjectWrap<T>();
            beanWrap.setCode(61440);
        }

        return beanWrap;
    }

    /**
     * 传递泛型的一些方法
     *
     * 1用Type 或者 paramterizedType都行
     */
    public <T> ParameterizedType type(final Class<T> raw, final Type... args) {
        // The owner type is null, so the wrapper is described as a top-level type, and the type
        // arguments are returned as passed.
        return new ParameterizedType() {
            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }

    /**
     * gson的反射方法 转化json2list
     *
     * @param classz   要转化的具体对象eg: Movie.class
     */
    public <T> ListWrap<T> json2List(String jsonStr, Class<T> classz) {

        Gson gson = GsonFactory.getGson();
        // Same run-time type construction as json2Bean, giving ListWrap<classz>, with the same
        // 61440 fallback below.
        Type objType = listType(ListWrap.class, classz);
        ListWrap<T> listWrap = null;
        try {
            listWrap = gson.fromJson(jsonStr, objType);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            listWrap = new ListWrap<T>();
            listWrap.setCode(61440);
        }
        return listWrap;
    }

    /**
     * json2list的反射方法,传递泛型的一些方法
     * 1用Type 或者 paramterizedType都行
     */
    public <T> ParameterizedType listType(final Class<T> raw, final Type... args) {
        // Behaves the same as type.
        return new ParameterizedType() {
            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }

}
