// Backend replacement for the app's server (stand-in; see README).
// Account area: phone check, SMS codes, register, login, pre-registered first login, forgotten
// password, token refresh and third-party (WeChat/QQ) login and sign-up. All paths are open/ (no token).
package com.selmetix.backend;

import com.google.gson.JsonObject;

import com.selmetix.backend.BackendServer.Call;
import com.selmetix.backend.BackendServer.SmsCode;
import com.selmetix.backend.BackendServer.ThirdAccount;
import com.selmetix.backend.BackendServer.User;

final class MemberHandlers {

    private MemberHandlers() {
    }

    static void register(final BackendServer s) {

        s.handle("open/app/member/isPhoneExits", c -> {
            User u = s.userByPhone(c.f("phone"));
            JsonObject r;
            if (u == null) {
                r = c.reply(10004, "手机号未注册");
            } else if (u.disabled) {
                r = c.reply(10003, "账户被禁用");
            } else if (u.password == null) {
                r = c.reply(10005, "账户未设置密码");
            } else {
                r = c.reply(10001, "手机号已注册");
            }
            r.addProperty("params", u == null ? null : u.headimg);
            return r;
        });

        s.handle("open/sms/send", c -> {
            String mobile = c.f("mobile");
            if (!mobile.matches("1\\d{10}")) {
                return c.reply(900001, "手机号格式不正确");
            }
            String code = String.format("%06d", s.random.nextInt(1000000));
            s.smsCodes.put(mobile, new SmsCode(code, c.now + BackendServer.SMS_TTL_MS));
            s.lastSmsCode.put(mobile, code);
            System.out.println("[backend replacement] SMS to " + mobile + ": code " + code + " (valid 5 minutes)");
            return c.reply(900000, "发送成功");
        });

        s.handle("open/sms/validation", c -> {
            String mobile = c.f("mobile");
            SmsCode sent = s.smsCodes.get(mobile);
            if (sent == null || !sent.code.equals(c.f("product"))) {
                return c.reply(900006, "验证码不匹配");
            }
            s.smsCodes.remove(mobile);
            if (sent.expiresAt <= c.now) {
                return c.reply(900007, "验证码已经过期");
            }
            return c.reply(900000, "验证成功");
        });

        s.handle("open/app/member/register", c -> {
            String phone = c.f("phone");
            String password = c.f("password");
            if (phone.isEmpty() || password.isEmpty()) {
                return c.reply(10013, "手机号和密码不能为空");
            }
            if (s.userByPhone(phone) != null) {
                return c.reply(10001, "号码已经被注册");
            }
            if (newMember(s, c, phone, password) == null) {
                return c.reply(10013, "邀请码不存在");
            }
            return c.reply(BackendServer.OK, "注册成功");
        });

        s.handle("open/app/member/login", c -> {
            User u = s.userByPhone(c.f("registerPhone"));
            if (u == null || u.password == null || !u.password.equals(c.f("password"))) {
                return c.reply(10002, "用户名或密码错误");
            }
            if (u.disabled) {
                return c.reply(10003, "账户被禁用");
            }
            return s.loginReply(c, u);
        });

        s.handle("open/app/member/preLogin", c -> {
            User u = s.userByPhone(c.f("registerPhone"));
            if (u == null || u.disabled || u.password != null || c.f("password").isEmpty()) {
                return c.reply(10002, "用户名或密码不正确");
            }
            u.password = c.f("password");
            return c.reply(BackendServer.OK, "密码设置成功");
        });

        s.handle("open/app/member/forgotPassword", c -> {
            User u = s.userByPhone(c.f("registerPhone"));
            if (u == null) {
                return c.reply(10002, "手机号未注册");
            }
            if (u.disabled) {
                return c.reply(10003, "账户被禁用");
            }
            if (c.f("newPassword").isEmpty()) {
                return c.reply(10011, "新密码不能为空");
            }
            u.password = c.f("newPassword");
            return c.reply(BackendServer.OK, "密码修改成功");
        });

        s.handle("open/app/member/refreshToken", c -> {
            User u = s.holder(s.refreshTokens, c.f("refresh_token"), c.now);
            if (u == null) {
                return c.reply(BackendServer.REFRESH_INVALID, "refresh_token无效或已过期,请重新登录");
            }
            // The old access token (and this refresh token) stay valid until their own expiry: the
            // app sends the original request with the old token while the refresh is under way.
            JsonObject r = c.ok();
            r.add("tokenInfo", s.issueTokens(u, c.now));
            return r;
        });

        s.handle("open/app/member/isThirdAccountExits", c -> {
            int platformType = platformType(c);
            User u = platformType == 0 ? null : s.userByThird(platformType, c.f("accountIdentity"));
            if (u == null) {
                return c.reply(10011, "第三方账号未绑定手机号");
            }
            if (u.disabled) {
                return c.reply(10003, "账户被禁用");
            }
            return s.loginReply(c, u);
        });

        s.handle("open/app/member/registerByThird", c -> {
            String phone = c.f("registerPhone");
            String password = c.f("password");
            String identity = c.f("accountIdentity");
            int platformType = platformType(c);
            if (phone.isEmpty() || password.isEmpty() || identity.isEmpty() || platformType == 0) {
                return c.reply(10011, "绑定失败: 缺少参数");
            }
            User u = s.userByPhone(phone);
            User owner = s.userByThird(platformType, identity);
            if (owner != null && owner != u) {
                return c.reply(10011, "该第三方账号已绑定其他手机号");
            }
            if (u == null) {
                u = newMember(s, c, phone, password);
                if (u == null) {
                    return c.reply(10011, "邀请码不存在");
                }
                if (!c.f("accountName").isEmpty()) {
                    u.nickname = c.f("accountName");
                }
            } else if (u.disabled) {
                return c.reply(10011, "账户被禁用");
            } else if (u.password == null) {
                // A pre-registered phone: the SMS check proved ownership, so this sets its first password.
                u.password = password;
            } else if (!u.password.equals(password)) {
                return c.reply(10011, "手机号或密码错误");
            }
            if (owner == null) {
                ThirdAccount existing = u.third(platformType);
                if (existing != null) {
                    return c.reply(10011, "该手机号已绑定其他" + (platformType == 1 ? "QQ" : "微信") + "账号");
                }
                u.thirdAccounts.add(new ThirdAccount(platformType, identity, c.f("accountName")));
            }
            return s.loginReply(c, u);
        });
    }

    /** A new user with that phone and password, invited by whoever holds the invitedCode sent; null when no one holds it. */
    private static User newMember(BackendServer s, Call c, String phone, String password) {
        User inviter = null;
        if (!c.f("invitedCode").isEmpty()) {
            inviter = s.userByInviteCode(c.f("invitedCode"));
            if (inviter == null) {
                return null;
            }
        }
        User u = s.newUser(phone, c.now);
        u.password = password;
        u.invitedBy = inviter == null ? null : inviter.memberId;
        return u;
    }

    /** 1 (QQ) or 2 (WeChat) from the platformType field; 0 for anything else. */
    static int platformType(Call c) {
        String p = c.f("platformType");
        return "1".equals(p) ? 1 : "2".equals(p) ? 2 : 0;
    }
}
