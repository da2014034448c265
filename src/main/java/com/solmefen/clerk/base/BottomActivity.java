package com.solmefen.clerk.base;

/**
 * 底层页面（启动页、登录页）的基类：与 BaseActivity 相同的钩子，不显示返回按钮
 */
public abstract class BottomActivity extends BaseActivity {
}
