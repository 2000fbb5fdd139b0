package com.kq.main.model.bean;

// 数据 空 实体类
public class RecordCheckEvent {
}
