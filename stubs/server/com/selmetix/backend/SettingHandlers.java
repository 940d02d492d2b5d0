// Backend replacement for the app's server (stand-in; see README).
// Settings and profile area: log out, nickname, avatar, login password, phone number, payment
// password (change and forgot), WeChat binding and unbinding, and the delivery addresses.
package com.selmetix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.selmetix.backend.BackendServer.Address;
import com.selmetix.backend.BackendServer.Call;
import com.selmetix.backend.BackendServer.ThirdAccount;
import com.selmetix.backend.BackendServer.User;

import java.util.Base64;

final class SettingHandlers {

    private SettingHandlers() {
    }

    static void register(final BackendServer s) {

        // The JPush id is optional: the user can always log out.
        s.handle("open/app/member/deleteMemberIdByRegistrationId", c -> c.reply(BackendServer.OK, "退出成功"));

        s.handle("app/member/getHeadImage", c -> {
            JsonObject r = c.ok();
            r.addProperty("imagePath", c.user.headimg);
            return r;
        });

        s.handle("app/member/updateNickname", c -> {
            if (c.f("nickname").isEmpty()) {
                return c.reply(10011, "昵称不能为空");
            }
            c.user.nickname = c.f("nickname");
            return c.reply(BackendServer.OK, "修改成功");
        });

        // The image comes as Base64 in the "image" field; it is served from then on as the avatar.
        s.handle("app/member/imageUpload", c -> {
            byte[] image;
            try {
                image = Base64.getDecoder().decode(c.f("image"));
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
            if (image.length == 0) {
                return c.reply(10011, "图片不能为空");
            }
            String path = "/img/" + c.user.memberId + "-" + (s.images.size() + 1) + ".png";
            s.images.put(path, image);
            c.user.headimg = s.url() + path;
            JsonObject r = c.reply(BackendServer.OK, "上传成功");
            r.addProperty("imagePath", c.user.headimg);
            return r;
        });

        s.handle("app/member/updatePassword", c -> {
            String oldPassword = c.f("oldPassword");
            String newPassword = c.f("newPassword");
            if (!oldPassword.equals(c.user.password)) {
                return c.reply(10002, "原始密码错误");
            }
            if (newPassword.equals(oldPassword)) {
                return c.reply(10014, "原始密码与新密码相同");
            }
            if (newPassword.isEmpty()) {
                return c.reply(10011, "新密码不能为空");
            }
            c.user.password = newPassword;
            return c.reply(BackendServer.OK, "密码修改成功");
        });

        // A new phone gets new tokens, at top level as the app reads them.
        s.handle("app/member/updatePhoneNum", c -> {
            String phone = c.f("newPhone");
            if (!phone.matches("1\\d{10}")) {
                return c.reply(10011, "手机号格式不正确");
            }
            if (s.userByPhone(phone) != null) {
                return c.reply(10001, "此手机号已经注册");
            }
            c.user.phone = phone;
            JsonObject r = c.reply(BackendServer.OK, "手机号更改成功");
            r.add("tokenInfo", s.issueTokens(c.user, c.now));
            return r;
        });

        s.handle("app/member/updatePayPassword", c -> {
            if (c.user.payPassword == null || !c.user.payPassword.equals(c.f("oldPayPassword"))) {
                return c.reply(10011, "原始支付密码错误");
            }
            return setPayPassword(c, c.f("newPayPassword"));
        });

        s.handle("app/member/forgetPayPassword", c -> setPayPassword(c, c.f("newPayPassword")));

        s.handle("app/member/checkThirdAccountBind", c -> {
            JsonObject r = c.ok();
            r.addProperty("qqStatus", c.user.third(1) != null);
            r.addProperty("wechat", c.user.third(2) != null);
            return r;
        });

        s.handle("app/member/bindingThirdAccount", c -> {
            int platformType = MemberHandlers.platformType(c);
            String identity = c.f("accountIdentity");
            if (platformType == 0 || identity.isEmpty()) {
                return c.reply(10011, "绑定失败: 缺少参数");
            }
            if (c.user.third(platformType) != null) {
                return c.reply(10011, "已绑定" + (platformType == 1 ? "QQ" : "微信") + "账号");
            }
            if (s.userByThird(platformType, identity) != null) {
                return c.reply(10011, "该第三方账号已绑定其他手机号");
            }
            c.user.thirdAccounts.add(new ThirdAccount(platformType, identity, c.f("accountName")));
            return c.reply(BackendServer.OK, "绑定成功");
        });

        s.handle("app/member/unBundlingThirdAccount", c -> {
            ThirdAccount t = c.user.third(MemberHandlers.platformType(c));
            if (t == null) {
                return c.reply(10011, "没有绑定该第三方账号");
            }
            c.user.thirdAccounts.remove(t);
            return c.reply(BackendServer.OK, "解绑成功");
        });

        s.handle("app/member/address", c -> {
            JsonArray data = new JsonArray();
            for (Address a : s.addresses.values()) {
                if (a.memberId == c.user.memberId) {
                    data.add(s.gson.toJsonTree(a));
                }
            }
            JsonObject r = c.ok();
            r.add("data", data);
            return r;
        });

        // The user's first address is the default one.
        s.handle("app/member/addressAdd", c -> {
            Address a = new Address();
            String refused = fill(c, a);
            if (refused != null) {
                return c.reply(10011, refused);
            }
            a.memberAddrId = s.nextAddressId++;
            a.memberId = c.user.memberId;
            a.isDefault = defaultAddress(s, c.user) == null;
            s.addresses.put(a.memberAddrId, a);
            return c.reply(BackendServer.OK, "添加成功");
        });

        s.handle("app/member/addressEdit", c -> {
            Address a = address(s, c);
            if (a == null) {
                return c.reply(10011, "地址不存在");
            }
            String refused = fill(c, a);
            if (refused != null) {
                return c.reply(10011, refused);
            }
            return c.reply(BackendServer.OK, "修改成功");
        });

        s.handle("app/member/addressDelete", c -> {
            Address a = address(s, c);
            if (a == null) {
                return c.reply(10011, "地址不存在");
            }
            if (a.isDefault) {
                return c.reply(10011, "默认地址不能删除");
            }
            s.addresses.remove(a.memberAddrId);
            return c.reply(BackendServer.OK, "删除成功");
        });

        // Exactly one address is the default: making one the default takes it from the other.
        s.handle("app/member/addressSwitch", c -> {
            Address a = address(s, c);
            if (a == null || !"true".equals(c.f("isDefault"))) {
                return c.reply(10011, "设置失败");
            }
            Address old = defaultAddress(s, c.user);
            if (old != null) {
                old.isDefault = false;
            }
            a.isDefault = true;
            return c.reply(BackendServer.OK, "默认地址设置成功");
        });
    }

    private static JsonObject setPayPassword(Call c, String payPassword) {
        if (payPassword.length() < 6) {
            return c.reply(10011, "支付密码不能小于6位");
        }
        c.user.payPassword = payPassword;
        return c.reply(BackendServer.OK, "支付密码修改成功");
    }

    /** Copies the request's receiver fields into the address; returns why they are refused, or null. */
    private static String fill(Call c, Address a) {
        if (c.f("receiveName").isEmpty() || c.f("address").isEmpty() || c.f("province").isEmpty()) {
            return "收货人、所在地区和详细地址不能为空";
        }
        if (!c.f("receivePhone").matches("1\\d{10}")) {
            return "手机号不正确";
        }
        a.receiveName = c.f("receiveName");
        a.receivePhone = c.f("receivePhone");
        a.province = c.f("province");
        a.city = c.f("city");
        a.district = c.f("district");
        a.address = c.f("address");
        return null;
    }

    /** The caller's address named by memberAddrId, or null. */
    private static Address address(BackendServer s, Call c) {
        Address a;
        try {
            a = s.addresses.get(Long.parseLong(c.f("memberAddrId")));
        } catch (NumberFormatException e) {
            return null;
        }
        return a != null && a.memberId == c.user.memberId ? a : null;
    }

    private static Address defaultAddress(BackendServer s, User u) {
        for (Address a : s.addresses.values()) {
            if (a.memberId == u.memberId && a.isDefault) {
                return a;
            }
        }
        return null;
    }
}
