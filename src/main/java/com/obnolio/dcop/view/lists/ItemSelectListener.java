package com.obnolio.dcop.view.lists;

/**
 * listview 一个选项Item被选中的时候触发
 *
 */
public interface ItemSelectListener {

}
