package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share and sign-in service, which no registry serves (see
 * controller.UMServiceFactory): the kind of service asked for.
 */
public enum RequestType {
    SOCIAL
}
