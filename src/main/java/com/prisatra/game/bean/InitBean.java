package com.prisatra.game.bean;

public class InitBean {
}
