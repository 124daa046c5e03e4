/*
 * Two contact values fixed at construction; CustomerServicePresenter hands the object it gets from
 * ServiceApi straight to its view for display.
 */
package com.telrevo.bean;

/** The customer service contacts the platform server gives. */
public class ServiceInfo {
    private String servicePhone;
    private String qqNumber;

    public ServiceInfo(String servicePhone, String qqNumber) {
        this.servicePhone = servicePhone;
        this.qqNumber = qqNumber;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public String getQqNumber() {
        return qqNumber;
    }
}
