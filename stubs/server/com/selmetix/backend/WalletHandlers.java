// Backend replacement for the app's server (stand-in; see README).
// Wallet area: real-name certification, the payment password, the deposit, the wallet (balance,
// withdrawable income and the journal of fund records), withdrawal and bank cards. Deposit and
// wallet recharge orders answer the WeChat Pay / Alipay parameters; their money arrives only when
// the payment gateway confirms the order, which here only test code does (confirmLatestPayment).
package com.selmetix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.selmetix.backend.BackendServer.BankCard;
import com.selmetix.backend.BackendServer.Call;
import com.selmetix.backend.BackendServer.FundRecord;
import com.selmetix.backend.BackendServer.PayOrder;
import com.selmetix.backend.BackendServer.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class WalletHandlers {

    static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    static final String WX_PARTNER_ID = "1900000109";
    static final String ALI_APP_ID = "2021000000000001";
    /** The key the pay parameters are signed with (shared with the payment gateway). */
    static final String MERCHANT_KEY = "merchant-key-of-the-backend-replacement";
    static final double MIN_WITHDRAWAL = 50;

    /** GB 11643: weights of the first 17 digits of an ID number, and the check character by weighted sum % 11. */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECKS = "10X98765432";
    /** Issuer prefixes of a few banks; any other card is named "银行卡". */
    private static final String[][] BANKS = {{"622202", "中国工商银行"}, {"622700", "中国建设银行"},
            {"622848", "中国农业银行"}, {"621660", "中国银行"}, {"622588", "招商银行"}};

    private WalletHandlers() {
    }

    static void register(final BackendServer s) {

        s.handle("app/member/userAuth", c -> {
            String idCard = c.f("idCard").toUpperCase();
            if (c.user.idCardAuth == 1) {
                return c.reply(900007, "您已经认证过了");
            }
            if (c.f("name").isEmpty() || !validIdCard(idCard)) {
                return c.reply(900008, "身份证号和姓名不匹配");
            }
            for (User other : s.users.values()) {
                if (idCard.equals(other.idCard)) {
                    return c.reply(900007, "该身份证已经认证过了");
                }
            }
            c.user.realname = c.f("name");
            c.user.idCard = idCard;
            c.user.idCardAuth = 1;
            return c.reply(900000, "认证成功");
        });

        s.handle("app/member/setPayPassword", c -> {
            if (!c.f("password").equals(c.user.password)) {
                return c.reply(10011, "登录密码错误");
            }
            if (c.user.payPassword != null) {
                return c.reply(10012, "支付密码已经设置过了");
            }
            if (c.f("payPassword").length() < 6) {
                return c.reply(10013, "支付密码不能小于6位");
            }
            c.user.payPassword = c.f("payPassword");
            return c.reply(BackendServer.OK, "支付密码设置成功");
        });

        s.handle("app/pay/rechargeByAllWayForDeposit", c -> {
            if (c.user.idCardAuth != 1) {
                return c.reply(10011, "请先实名认证");
            }
            if (c.user.depositStatus == 1) {
                return c.reply(10012, "押金已经缴纳");
            }
            return payOrder(s, c, true, s.defaultDeposit);
        });

        s.handle("app/pay/rechargeMoneyForWallet", c -> {
            double amount = money(c.f("total_fee"));
            if (!(amount > 0)) {
                return c.reply(10011, "充值金额不正确");
            }
            return payOrder(s, c, false, amount);
        });

        s.handle("app/member/getForDepositInfo", c -> {
            JsonObject r = c.ok();
            r.addProperty("depositStatus", c.user.depositStatus == 1);
            return r;
        });

        s.handle("app/member/getTMemberExtensionInfo", c -> {
            JsonObject r = c.ok();
            r.addProperty("totalMoney", cents(c.user.balance + c.user.withdrawableIncome));
            r.addProperty("withdrawals", c.user.withdrawableIncome);
            r.addProperty("nowithdrawals", c.user.balance);
            return r;
        });

        s.handle("app/pay/withDrawsMoney", c -> {
            if (card(c.user, c.f("cardNo")) == null) {
                return c.reply(10012, "银行卡不存在");
            }
            if ("2".equals(c.f("withdrawType"))) {
                if (c.user.depositStatus != 1) {
                    return c.reply(10011, "没有可退还的押金");
                }
                c.user.depositStatus = 0;
                return c.reply(BackendServer.OK, "押金退还申请已提交");
            }
            double amount = money(c.f("withdrawMoney"));
            if (!"1".equals(c.f("withdrawType")) || !(amount >= MIN_WITHDRAWAL)) {
                return c.reply(10013, "提现金额不能小于50");
            }
            if (amount > c.user.withdrawableIncome) {
                return c.reply(10011, "提现金额大于可提现金额");
            }
            journal(c.user, 3, amount, "提现", c.now);
            return c.reply(BackendServer.OK, "提现成功");
        });

        s.handle("app/member/getIncomeAndWithDrawsRecord", c -> records(c, 5, 3));
        s.handle("app/member/getPayAndRechargeRecord", c -> records(c, 6, 1, 2));

        s.handle("app/bankCard/findUserBankList", c -> {
            JsonArray list = new JsonArray();
            for (BankCard b : SpaceHandlers.page(c.user.bankCards, c)) {
                JsonObject o = new JsonObject();
                o.addProperty("bank", b.bank);
                o.addProperty("cardNo", b.cardNo);
                o.addProperty("status", b.isDefault ? 1 : 0);
                list.add(o);
            }
            JsonObject r = c.ok();
            r.add("bankList", list);
            return r;
        });

        s.handle("app/bankCard/toVerifyAndBindBankCard", c -> bind(c, c.f("cardNo"), c.f("bankReservedPhone")));

        s.handle("app/bankCard/setDefaultBankCard", c -> {
            BankCard card = card(c.user, c.f("cardNo"));
            if (card == null) {
                return c.reply(10011, "银行卡不存在");
            }
            for (BankCard b : c.user.bankCards) {
                b.isDefault = b == card;
            }
            return c.reply(BackendServer.OK, "默认银行卡设置成功");
        });

        s.handle("app/bankCard/deleteBankCard", c -> {
            BankCard card = card(c.user, c.f("cardNo"));
            if (card == null) {
                return c.reply(10012, "银行卡不存在");
            }
            if (card.isDefault) {
                return c.reply(10011, "默认银行卡不能被删除");
            }
            c.user.bankCards.remove(card);
            return c.reply(BackendServer.OK, "删除成功");
        });

        s.handle("app/bankCard/selectDefaultBankByPhone", c -> {
            JsonObject account = null;
            for (BankCard b : c.user.bankCards) {
                if (b.isDefault) {
                    account = new JsonObject();
                    account.addProperty("cardNo", b.cardNo);
                    account.addProperty("bank", b.bank);
                }
            }
            JsonObject r = c.ok();
            r.add("account", account);
            return r;
        });

        // Binding by SMS: the code goes to the bank-reserved phone, as the account area sends and checks codes.
        s.handle("app/bankCard/getBindingBankCardSms", c ->
                s.handlers.get("open/sms/send").handle(smsCall(c, c.f("bankReservedPhone"), "")));

        s.handle("app/bankCard/bindingBankCard", c -> {
            JsonObject checked = s.handlers.get("open/sms/validation")
                    .handle(smsCall(c, c.f("bankReservedPhone"), c.f("validateCode")));
            if (checked.get("status").getAsInt() != 900000) {
                return checked;
            }
            if (!c.f("realName").equals(c.user.realname)) {
                return c.reply(10011, "持卡人不是实名认证的本人");
            }
            return bind(c, c.f("cardNo"), c.f("bankReservedPhone"));
        });
    }

    /**
     * Writes a fund record and moves its money: 1 WeChat / 2 Alipay recharge (+) and 6 parking
     * payment (-) change the balance; 5 rental income (+) and 3 withdrawal (-) the withdrawable income.
     */
    static void journal(User u, int category, double amount, String title, long now) {
        u.records.add(new FundRecord(category, amount, title, now));
        if (category == 1 || category == 2 || category == 6) {
            u.balance = cents(u.balance + (category == 6 ? -amount : amount));
        } else if (category == 5 || category == 3) {
            u.withdrawableIncome = cents(u.withdrawableIncome + (category == 3 ? -amount : amount));
        }
    }

    /** The payment gateway confirms the user's latest unpaid order: the deposit is paid or the balance credited. */
    static boolean confirmLatest(BackendServer s, User u, long now) {
        PayOrder latest = null;
        for (PayOrder o : s.payOrders.values()) {
            if (o.memberId == u.memberId && !o.paid) {
                latest = o;
            }
        }
        if (latest == null) {
            return false;
        }
        latest.paid = true;
        if (latest.deposit) {
            u.depositStatus = 1;
        } else {
            journal(u, latest.payType, latest.amount, latest.payType == 1 ? "微信充值" : "支付宝充值", now);
        }
        return true;
    }

    /** Seed keys of this area: "bankCards" [{phone, cardNo}] and "fundRecords" [{phone, category, amount, recordTitle}]. */
    static void seed(BackendServer s, JsonObject seed, long now) {
        if (seed.has("bankCards")) {
            for (JsonElement e : seed.getAsJsonArray("bankCards")) {
                String phone = BackendServer.str(e.getAsJsonObject(), "phone");
                addCard(s.userByPhone(phone), BackendServer.str(e.getAsJsonObject(), "cardNo"), phone);
            }
        }
        if (seed.has("fundRecords")) {
            for (JsonElement e : seed.getAsJsonArray("fundRecords")) {
                JsonObject o = e.getAsJsonObject();
                journal(s.userByPhone(BackendServer.str(o, "phone")), o.get("category").getAsInt(),
                        o.get("amount").getAsDouble(), BackendServer.str(o, "recordTitle"), now);
            }
        }
    }

    /** A new order for the user and its pay parameters: wxResult for WeChat Pay (1), aliResult for Alipay (2). */
    private static JsonObject payOrder(BackendServer s, Call c, boolean deposit, double amount) {
        int payType = "1".equals(c.f("payType")) ? 1 : "2".equals(c.f("payType")) ? 2 : 0;
        if (payType == 0) {
            return c.reply(10013, "支付方式不正确");
        }
        PayOrder order = new PayOrder(String.format("P%d%04d", c.now, s.payOrders.size() + 1),
                c.user.memberId, deposit, cents(amount), payType);
        s.payOrders.put(order.orderNo, order);
        Map<String, String> pay = new TreeMap<String, String>();
        if (payType == 1) {
            pay.put("appId", WX_APP_ID);
            pay.put("partnerId", WX_PARTNER_ID);
            pay.put("prepay_id", "wx" + order.orderNo);
            pay.put("nonceStr", s.randomHex(16));
            pay.put("timeStamp", String.valueOf(c.now / 1000));
            pay.put("packages", "Sign=WXPay");
        } else {
            pay.put("app_id", ALI_APP_ID);
            pay.put("out_trade_no", order.orderNo);
            pay.put("total_amount", String.format("%.2f", order.amount));
            pay.put("subject", deposit ? "押金" : "钱包充值");
        }
        pay.put("sign", BackendServer.sign(pay, MERCHANT_KEY));
        JsonObject r = c.ok();
        if (payType == 1) {
            r.add("wxResult", s.gson.toJsonTree(pay));
        } else {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : pay.entrySet()) {
                body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
            JsonObject ali = new JsonObject();
            ali.addProperty("body", body.toString());
            r.add("aliResult", ali);
        }
        return r;
    }

    /** The user's fund records of the given categories, newest first, one page. */
    private static JsonObject records(Call c, Integer... categories) {
        List<FundRecord> found = new ArrayList<FundRecord>();
        for (FundRecord f : c.user.records) {
            if (Arrays.asList(categories).contains(f.category)) {
                found.add(f);
            }
        }
        Collections.reverse(found);
        JsonArray list = new JsonArray();
        for (FundRecord f : SpaceHandlers.page(found, c)) {
            JsonObject o = new JsonObject();
            o.addProperty("createTime", f.createTime);
            o.addProperty("category", f.category);
            o.addProperty("amount", f.amount);
            o.addProperty("withdraws", f.category == 3 ? f.amount : 0);
            o.addProperty("nowithdraws", f.category == 1 || f.category == 2 ? f.amount : 0);
            o.addProperty("recordTitle", f.title);
            list.add(o);
        }
        JsonObject r = c.ok();
        r.add("recordList", list);
        return r;
    }

    /** Binds a card of the certified user (the holder), the bank-reserved phone and a card number that passes Luhn. */
    private static JsonObject bind(Call c, String cardNo, String phone) {
        if (c.user.idCardAuth != 1 || !luhn(cardNo) || !phone.matches("1[3-9]\\d{9}")) {
            return c.reply(10011, "银行效验四要素不通过");
        }
        if (card(c.user, cardNo) != null) {
            return c.reply(10012, "该银行卡已经绑定");
        }
        addCard(c.user, cardNo, phone);
        return c.reply(BackendServer.OK, "添加成功");
    }

    /** The first card a user binds becomes the default. */
    private static void addCard(User u, String cardNo, String reservedPhone) {
        String bank = "银行卡";
        for (String[] b : BANKS) {
            if (cardNo.startsWith(b[0])) {
                bank = b[1];
            }
        }
        BankCard card = new BankCard(cardNo, bank, reservedPhone);
        card.isDefault = u.bankCards.isEmpty();
        u.bankCards.add(card);
    }

    private static BankCard card(User u, String cardNo) {
        for (BankCard b : u.bankCards) {
            if (b.cardNo.equals(cardNo)) {
                return b;
            }
        }
        return null;
    }

    /** A call of the account area's SMS handlers for the mobile (and the code to check). */
    private static Call smsCall(Call c, String mobile, String code) {
        Map<String, String> fields = new HashMap<String, String>();
        fields.put("mobile", mobile);
        fields.put("product", code);
        return new Call(c.path, fields, c.now);
    }

    /** 18 characters: 17 digits and the GB 11643 check character (digit or X). */
    static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return id.charAt(17) == ID_CHECKS.charAt(sum % 11);
    }

    /** 13 to 19 digits whose Luhn sum is a multiple of 10. */
    static boolean luhn(String cardNo) {
        if (!cardNo.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < cardNo.length(); i++) {
            int d = cardNo.charAt(cardNo.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? d : d * 2 > 9 ? d * 2 - 9 : d * 2;
        }
        return sum % 10 == 0;
    }

    /** An amount of money as the app sends it ("100", "12.5", "99.0"); NaN when it is none. */
    static double money(String s) {
        return s.matches("\\d{1,9}(\\.\\d+)?") ? Double.parseDouble(s) : Double.NaN;
    }

    static double cents(double yuan) {
        return Math.round(yuan * 100) / 100.0;
    }
}
