package com.mimelor.letslearnfruitsvegetables;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
