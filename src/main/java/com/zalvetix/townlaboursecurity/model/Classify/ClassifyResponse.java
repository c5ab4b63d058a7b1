package com.zalvetix.townlaboursecurity.model.Classify;

public class ClassifyResponse {
}
