/*
 * Holds the fixed drawer options, built once when the class loads.
 */
package com.jalrolio.untils;

import com.jalrolio.vo.Condition;

import java.util.ArrayList;
import java.util.List;

/**
 * 常量
 */
public class Constant {

    /**
     * 侧滑菜单的选项：前两项为最新、最热（ConditionAdapter 给它们加图标），
     * 第三项起为分类（ConditionAdapter 在第三行上方显示分类标题）。
     * type 即接口 showList 的 pic_type。
     */
    public static final List<Condition> CON_LIST = new ArrayList<Condition>();

    static {
        // The order matters because the row index decides the icon and header placement, and the
        // second argument is the type sent to showList.
        CON_LIST.add(new Condition("最新", 1));
        CON_LIST.add(new Condition("最热", 2));
        CON_LIST.add(new Condition("美女", 3));
        CON_LIST.add(new Condition("风景", 4));
        CON_LIST.add(new Condition("动物", 5));
        CON_LIST.add(new Condition("艺术", 6));
    }
}
