package com.kq.main.model.bean;

/**
 * Reply to Api.Template for the template tab, the same reply that HomeLikeBean reads.
 */
public class TemplateBean extends HomeLikeBean {
}
