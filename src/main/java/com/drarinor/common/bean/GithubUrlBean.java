/*
 * Declares an empty nested LinksDTO class; neither class has any fields or methods.
 */
package com.drarinor.common.bean;

public class GithubUrlBean {

    public static class LinksDTO {

    }
}
