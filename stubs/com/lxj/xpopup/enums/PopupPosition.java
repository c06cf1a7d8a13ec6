package com.lxj.xpopup.enums;

/** Stand-in for XPopup's placement of an attached popup. */
public enum PopupPosition {
    Left, Right, Top, Bottom
}
