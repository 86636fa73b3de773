/*
 * Lit or gray medal; FansMedalView paints normal orange and any other state gray.
 */
package com.yy.mobile.unionyyfansclub.common

enum class MedalState { normal, gray }
