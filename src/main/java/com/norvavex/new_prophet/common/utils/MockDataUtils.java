/*
 * Returns numbered placeholder strings from 1 to size, or an empty list when size is zero or
 * negative.
 */
package com.norvavex.new_prophet.common.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 假数据工厂
 */
public class MockDataUtils {

    public static List<String> createTestData(int size) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            result.add("测试数据" + (i + 1));
        }
        return result;
    }
}
