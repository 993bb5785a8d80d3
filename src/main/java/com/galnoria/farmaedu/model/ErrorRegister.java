package com.galnoria.farmaedu.model;

public class ErrorRegister {
}
