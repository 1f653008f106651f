// Stand-in for the typeface-changer library class: its callers only construct it (no member of it is used).
package com.msn.alishahi;

public class GartaliaTypeFaceChanger {
}
