package com.solmefen.clerk.models;

/**
 * 文章相关的产品
 */
public class RelationProductInfo {

}
