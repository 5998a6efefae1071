package com.android.service.readerengine.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SplitUtil {

    private static final Pattern item = Pattern.compile("\\(([^()]*)\\)");

    /**
     * "(a,b)(c,d)" 转成 ["a,b", "c,d"]
     */
    public static List<String> splitPrefixStrToList(String str) {
        List<String> list = new ArrayList<String>();
        if (!StringUtil.isBlank(str)) {
            Matcher matcher = item.matcher(str);
            while (matcher.find()) {
                list.add(matcher.group(1));
            }
        }
        return list;
    }

    /**
     * ["a,b", "(c,d)"] 转成 "(a,b)(c,d)"，已带括号的项不再加括号
     */
    public static String mergeListToPrefixStr(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (String str : list) {
            if (str.startsWith("(") && str.endsWith(")")) {
                sb.append(str);
            } else {
                sb.append('(').append(str).append(')');
            }
        }
        return sb.toString();
    }
}
