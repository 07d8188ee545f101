/*
 * Describes one product: identifiers, text attributes, an image, a link and a price with its type.
 * All fields are strings, so price must be parsed before arithmetic or sorting; as text, "1299.00"
 * sorts before "299.00".
 */
package com.rallelin.mllsalesassistant.contentprovider.product.modle;

import com.rallelin.mllsalesassistant.contentprovider.BaseModle;

/**
 * 商品信息
 */
public class ProductModle extends BaseModle {
    private String id;    //商品编号
    private String name;    //名称
    private String brand;    //品牌
    /**
     * id and sn are separate strings, and this class does not check either one for uniqueness.
     */
    private String sn;    //货号
    private String style;    //风格
    /**
     * image and url are stored as given; nothing here validates them as paths or addresses.
     */
    private String image;    //图片
    private String url;    //商品链接
    private String effectPrice;    //价格
    private String effectPriceType;    //价格类型

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEffectPrice() {
        return effectPrice;
    }

    public void setEffectPrice(String effectPrice) {
        this.effectPrice = effectPrice;
    }

    public void setEffectPriceType(String effectPriceType) {
        this.effectPriceType = effectPriceType;
    }
}
