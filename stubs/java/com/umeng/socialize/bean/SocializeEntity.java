// Stand-in for the UMeng share SDK's share entity (com.umeng.socialize): names the share service
// (its descriptor) that a post was made through.
package com.umeng.socialize.bean;

public class SocializeEntity {

    public final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }
}
