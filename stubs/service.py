#!/usr/bin/env python3
"""Stand-in for the internet provider's subscriber web service (webservice.asmx), for local runs
and tests of the app. Not the real service: a small server on this machine's loopback only,
written from the app's own callers. State lives in memory, seeded from data.json beside this file;
every answer is computed from that state and the request.

Usage: python3 stubs/service.py [--port N] [--data FILE] [--log]
Once listening it prints one line "PORT <n>" to stdout. The app posts JSON to
<base>/<CallName>; the call is the last path segment. GET /pay/<RequestNo> serves the plain
payment page that OnlineRechageInit's RedirectUrl points to.
"""
import argparse
import json
import math
import os
import re
import sys
import threading
from datetime import datetime, timedelta
from html import escape
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

S = {}                      # the whole state, see load()
LOCK = threading.RLock()    # one call at a time touches the state


class Fail(Exception):
    """A failed call: non-zero returnCode, message shown by the app."""
    def __init__(self, code, message):
        super().__init__(message)
        self.code, self.message = code, message


# ---------------------------------------------------------------- time and formats
def now():
    return datetime.now().replace(microsecond=0)


def midnight(dt):
    return dt.replace(hour=0, minute=0, second=0, microsecond=0)


def ms_date(dt):            # for ShowLogToast.getDate: "/Date(<ms>)/"
    return "/Date(%d)/" % int(dt.timestamp() * 1000)


def dmy(dt):
    return dt.strftime("%d/%m/%Y")


def dmyhms(dt):             # SessionStart, LastUpdatedTime
    return dt.strftime("%d/%m/%Y %H:%M:%S")


def hms(seconds):
    seconds = max(0, int(seconds))
    return "%02d:%02d:%02d" % (seconds // 3600, seconds // 60 % 60, seconds % 60)


def num(value):
    try:
        return float(str(value).strip())
    except ValueError:
        return 0.0


# ---------------------------------------------------------------- state
def load(path):
    with open(path, encoding="utf-8") as f:
        raw = json.load(f)
    t = now()
    today = midnight(t)
    S.clear()
    S["rights"] = raw.get("default_rights", {})
    S["accounts"] = []
    for a in raw["accounts"]:
        a = dict(a)
        a["Activation"] = today - timedelta(days=a.pop("UsedDays"))
        S["accounts"].append(a)
    S["plans"] = {p["PlanID"]: dict(p) for p in raw["plans"]}
    S["reasons"] = [dict(r) for r in raw["case_reasons"]]
    S["cases"] = []
    for c in raw.get("cases", []):
        c = dict(c)
        c["Created"] = t - timedelta(hours=c.pop("CreatedHoursAgo"))
        closed = c.pop("ClosedHoursAgo", None)
        c["Closed"] = None if closed is None else t - timedelta(hours=closed)
        c["LastUpdate"] = c["Closed"] or c["Created"]
        S["cases"].append(c)
    S["sessions"] = []
    for s in raw.get("sessions", []):
        s = dict(s)
        s["Start"] = t - timedelta(minutes=s.pop("StartMinutesAgo"))
        minutes = s.pop("Minutes", None)
        s["End"] = None if minutes is None else s["Start"] + timedelta(minutes=minutes)
        S["sessions"].append(s)
    S["fail_reasons"] = raw.get("fail_reasons", {})
    S["failed_logins"] = [dict(r, Time=t - timedelta(minutes=r["MinutesAgo"]))
                          for r in raw.get("failed_logins", [])]
    S["vouchers"] = [dict(v, ShelfExpiry=today + timedelta(days=v["ShelfDaysLeft"]))
                     for v in raw.get("vouchers", [])]
    S["hotspots"] = [dict(h) for h in raw.get("hotspots", [])]
    # Payment requests made by OnlineRechageInit. Nothing in the stand-in ever marks one paid.
    S["payments"] = {}
    S["next_txn"] = 1
    S["next_request"] = 500001
    S["next_ticket"] = 1 + max([int(re.sub(r"\D", "", c["Ticket"]) or 0) for c in S["cases"]] + [1000])


def request_of(body):
    r = body.get("Request")
    return r if isinstance(r, dict) else {}


def accounts_of(body):
    uan = str(request_of(body).get("UAN", "")).strip()
    found = [a for a in S["accounts"] if a["UAN"] == uan]
    if not found:
        raise Fail(2, "Invalid UAN")
    return found


def account(body, user=None, password=False):
    """The account named by Request.UAN plus the user name; password=True also checks Password."""
    name = str((body.get("UserName") if user is None else user) or "").strip().lower()
    for a in accounts_of(body):
        if a["UserName"].lower() == name:
            if password and str(body.get("Password", "")) != a["Password"]:
                raise Fail(4, "Invalid password")
            return a
    raise Fail(3, "Invalid user name")


def plan(plan_id):
    try:
        return S["plans"][int(str(plan_id).strip())]
    except (KeyError, ValueError):
        raise Fail(1, "Invalid plan")


def active_plans():
    return [p for p in S["plans"].values() if p["Status"] == "Active" and not p["Deleted"]]


def expiry(a):
    return a["Activation"] + timedelta(days=plan(a["PlanID"])["DataUsageDay"])


def status_of(a):
    if a["AccountStatus"] != "Active":
        return a["AccountStatus"]
    return "Expired" if now() >= expiry(a) else "Active"


def sessions_of(a):
    return sorted((s for s in S["sessions"] if s["UAN"] == a["UAN"] and s["UserName"] == a["UserName"]),
                  key=lambda s: s["Start"])


def start_plan(a, plan_id):
    """Make plan_id the current plan from today, with a fresh quota."""
    a["PlanID"] = plan_id
    a["Activation"] = midnight(now())
    a["UsedQuotaMB"] = 0


# ---------------------------------------------------------------- replies built from state
def status_fields(a):
    """What DoLogin and GetOnlineStatus return: profile, plan, quota and the current session."""
    p, t = plan(a["PlanID"]), now()
    used_days = min(p["DataUsageDay"], max(0, (midnight(t) - a["Activation"]).days))
    remaining = max(0, (expiry(a) - midnight(t)).days)
    alloc = p["DataUsageGB"] * 1024
    sess = sessions_of(a)
    open_ = [s for s in sess if s["End"] is None]
    cur = open_[-1] if open_ else (sess[-1] if sess else None)
    f = {
        "Name": a["Name"], "AccountStatus": status_of(a),
        "OnlineStatus": "Online" if open_ else "Offline",
        "Plan": p["PlanName"], "ActivationDate": dmy(a["Activation"]), "ExpiryDate": dmy(expiry(a)),
        "UsedDays": str(used_days), "RemainingDays": str(remaining),
        "Email": a["Email"], "Mobile": a["Mobile"], "Balance": a["Balance"],
        "Address": ", ".join(x for x in (a["Address"], a["Area"], a["City"], a["State"], a["Nation"]) if x),
        "UsageType": p["Category"], "AccountNo": a["AccountNo"], "BillingType": a["BillingType"],
        "MacAddress": a["MacAddress"], "VolumeQuota": "%d GB" % p["DataUsageGB"],
        "PrimaryAllocatedQuotaMB": str(alloc), "PrimaryUsedQuotaMB": str(int(a["UsedQuotaMB"])),
        "PrimaryUnusedQuotaMB": str(max(0, alloc - int(a["UsedQuotaMB"]))),
        "SessionStart": "", "LastUpdatedTime": "", "SessionDuration": "",
        "UploadDataTransfer": "", "DownloadDataTransfer": "", "TotalDataTransfer": "",
    }
    f.update(S["rights"])
    f.update(a.get("Rights", {}))
    if cur:
        last = cur["End"] or t
        f.update(SessionStart=dmyhms(cur["Start"]), LastUpdatedTime=dmyhms(last),
                 SessionDuration=hms((last - cur["Start"]).total_seconds()),
                 UploadDataTransfer="%.2f" % cur["UploadMB"], DownloadDataTransfer="%.2f" % cur["DownloadMB"],
                 TotalDataTransfer="%.2f" % (cur["UploadMB"] + cur["DownloadMB"]))
    return f


def session_item(s):
    end = s["End"] or now()
    return {"ACCT_SESSION_ID": s["SessionID"], "FRAMED_IP_ADDRESS": s["IP"],
            "TERMINATE_CAUSE_STR": s["Cause"] if s["End"] else "Online",
            "ACCT_SESSION_TIME": str(int((end - s["Start"]).total_seconds())),
            "CALL_START": ms_date(s["Start"]), "CALL_END": ms_date(s["End"]) if s["End"] else None,
            "USAGEMB": "%.2f" % (s["UploadMB"] + s["DownloadMB"]),
            "Duration": hms((end - s["Start"]).total_seconds())}


def case_item(c, a):
    reason = next((r["name"] for r in S["reasons"] if r["ID"] == c["ReasonID"]), "")
    hours = ((c["Closed"] or now()) - c["Created"]).total_seconds() / 3600
    return {"Date": ms_date(c["Created"]), "User_Id": c["UserName"], "Ticket": c["Ticket"],
            "Description": c["Title"] + (" - " + c["Remark"] if c["Remark"] else ""),
            "Zone": a["Zone"], "Create_Time": c["Created"].strftime("%H:%M:%S"),
            "End_Time": dmyhms(c["Closed"]) if c["Closed"] else "",
            "Total_time_Hour_": "%.1f" % hours, "Reason": reason,
            "Last_Update": dmyhms(c["LastUpdate"]), "Last_Modify_By": c["LastModifyBy"],
            "PRIORITY": c["Priority"], "STATUS": c["Status"]}


def voucher(body):
    pin = str(body.get("VoucherPIN", "")).strip()
    v = next((v for v in S["vouchers"] if v["PIN"] == pin), None)
    if v is None:
        raise Fail(1, "Invalid voucher PIN")
    if str(body.get("VoucherPassword", "")).strip() != v["Password"]:
        raise Fail(1, "Invalid voucher password")
    if v["Used"]:
        raise Fail(1, "Voucher already used")
    if midnight(now()) > v["ShelfExpiry"]:
        raise Fail(1, "Voucher has expired")
    return v


# ---------------------------------------------------------------- the calls
# Each takes the request body and the HTTP Host header, returns (returnMessage, fields) or raises Fail.
def do_login(body, host):
    a = account(body)
    if str(body.get("Password", "")) != a["Password"]:
        S["failed_logins"].append({"UAN": a["UAN"], "UserName": a["UserName"],
                                   "Reason": "WRONG_PASSWORD", "Time": now()})
        raise Fail(4, "Invalid password")
    return "Login successful", status_fields(a)


def reset_password(body, host):
    a = account(body)
    if str(body.get("Mobile", "")).strip() != a["Mobile"]:
        raise Fail(1, "Mobile number does not match our records")
    return "Your password has been sent to your registered mobile number ******%s" % a["Mobile"][-4:], {}


def get_online_status(body, host):
    return "Status fetched", status_fields(account(body))


def get_session(body, host):
    a = account(body, password=True)
    items = [session_item(s) for s in reversed(sessions_of(a))]
    return "%d session(s) found" % len(items), {"GetSession": items}


def get_customer_detail(body, host):
    a = account(body)
    return "Customer detail fetched", {
        "Status": status_of(a), "MACAddress": a["MacAddress"], "Title": a["Title"], "Name": a["Name"],
        "UserName": a["UserName"], "Password": a["Password"], "Address": a["Address"], "Area": a["Area"],
        "City": a["City"], "State": a["State"], "Nation": a["Nation"], "MobileNo": a["Mobile"],
        "Telephone": a["Telephone"], "EMail": a["Email"], "Partner": a["Partner"], "Zone": a["Zone"],
        "Plan": plan(a["PlanID"])["PlanName"]}


def update_customer(body, host):
    c = body.get("customer") if isinstance(body.get("customer"), dict) else {}
    a = account(body, user=c.get("UserName", ""))
    new = {k: str(c[k]).strip() for k in ("Title", "Name", "Address", "Area", "City", "State",
                                          "Nation", "MobileNo", "Telephone", "EMail") if c.get(k) is not None}
    if "Name" in new and not new["Name"]:
        raise Fail(1, "Name is required")
    if new.get("MobileNo") and not re.fullmatch(r"[789][0-9]{9}", new["MobileNo"]):
        raise Fail(1, "Invalid mobile number")
    if new.get("EMail") and not re.fullmatch(r"[^@\s]+@[^@\s]+\.[^@\s]+", new["EMail"]):
        raise Fail(1, "Invalid email address")
    for k, v in new.items():
        a[{"MobileNo": "Mobile", "EMail": "Email"}.get(k, k)] = v
    return "Profile updated successfully", {}


def change_login_password(body, host):
    a = account(body)
    old, new = str(body.get("OldPassword", "")), str(body.get("NewPassword", "")).strip()
    if old != a["Password"]:
        raise Fail(1, "Old password is incorrect")
    if not 6 <= len(new) <= 30:
        raise Fail(1, "New password must be 6 to 30 characters")
    if new == old:
        raise Fail(1, "New password must differ from the old one")
    a["Password"] = new
    return "Password changed successfully", {}


def mac_reset(body, host):
    a = account(body)
    if not a["MacAddress"]:
        raise Fail(1, "No MAC address is bound to this account")
    old, a["MacAddress"] = a["MacAddress"], ""
    return "MAC address %s has been reset; the next device that logs in will be registered" % old, {}


def future_plan(body, host):
    a = account(body, password=True)
    if not a.get("FuturePlanID"):
        raise Fail(1, "No future plan found")
    p, start = plan(a["FuturePlanID"]), expiry(a)
    return "Future plan found", {"futurePlanList": [{
        "PLAN_ID": str(p["PlanID"]), "Plan_Name": p["PlanName"],
        "VALIDITY": p["ValidityMonth"], "VALIDITY_MULTIPLYER": p["DataUsageDay"] // max(1, p["ValidityMonth"]),
        "ActivationDate": ms_date(start), "Expiry_Date": ms_date(start + timedelta(days=p["DataUsageDay"]))}]}


def future_plan_activation(body, host):
    # The app sends only UAN and the password typed in the dialog: the password picks the account.
    pw = str(body.get("Password", ""))
    a = next((a for a in accounts_of(body) if a["Password"] == pw), None)
    if a is None:
        raise Fail(4, "Invalid password")
    if not a.get("FuturePlanID"):
        raise Fail(1, "No future plan to activate")
    start_plan(a, a["FuturePlanID"])
    a["FuturePlanID"] = None
    return "Future plan %s activated, valid till %s" % (plan(a["PlanID"])["PlanName"], dmy(expiry(a))), {}


def plan_renewal_detail(body, host):
    a = account(body)
    p = plan(body.get("PlanId") or a["PlanID"])
    return "Plan renewal detail fetched", {
        "CurrentPlanID": str(p["PlanID"]), "CurrentPlan": p["PlanName"], "CurrentPlanMRP": str(p["Cost"]),
        "IsFuturePlanExist": "Yes" if a.get("FuturePlanID") else "No"}


def renew_init(body, host):
    account(body, password=True)
    plans = active_plans()
    if not plans:
        raise Fail(1, "No plans available")

    def values(k):
        return sorted({p[k] for p in plans})

    def rng(k):
        v = values(k)
        return {"__type": "H8Stub.Range", "min": v[0], "max": v[-1]}
    return "Search options fetched", {
        "Priority": {"dataUsageGB": len(values("DataUsageGB")) > 1, "dataUsageDay": len(values("DataUsageDay")) > 1,
                     "speedMbps": len(values("SpeedMbps")) > 1, "Cost": len(values("Cost")) > 1,
                     "validityMonth": len(values("ValidityMonth")) > 1, "Category": len(values("Category")) > 1,
                     "PlanCategory": len(values("PlanCategory")) > 1},
        "dataUsageGB": rng("DataUsageGB"), "dataUsageDay": rng("DataUsageDay"),
        "speedMbps": rng("SpeedMbps"), "cost": rng("Cost"),
        "Category": values("Category"), "PlanCategory": values("PlanCategory"),
        "validityMonth": [str(v) for v in values("ValidityMonth")]}


def renew_search(body, host):
    accounts_of(body)

    def in_range(value, r):         # a range of 0 to 0 (the app's default) filters nothing
        if not isinstance(r, dict):
            return True
        lo, hi = num(r.get("min")), num(r.get("max"))
        return (lo == 0 and hi == 0) or lo <= value <= hi

    vm = re.match(r"\s*(\d+)", str(body.get("validityMonth") or ""))
    cat = str(body.get("category") or "").strip()
    pcat = str(body.get("PlanCategory") or "").strip()
    found = [p for p in active_plans()
             if in_range(p["DataUsageGB"], body.get("dataUsageGB")) and in_range(p["DataUsageDay"], body.get("dataUsageDay"))
             and in_range(p["SpeedMbps"], body.get("speedMbps")) and in_range(p["Cost"], body.get("cost"))
             and (not vm or int(vm.group(1)) == 0 or p["ValidityMonth"] == int(vm.group(1)))
             and (cat in ("", "0") or p["Category"].lower() == cat.lower())
             and (pcat in ("", "All", "Choose Plan Category") or p["PlanCategory"].lower() == pcat.lower())]
    found.sort(key=lambda p: (p["Cost"], p["PlanID"]))
    return "%d plan(s) found" % len(found), {"planList": [{
        "PlanID": str(p["PlanID"]), "PlanName": p["PlanName"], "DataUsageGB": str(p["DataUsageGB"]),
        "DataUsageDay": str(p["DataUsageDay"]), "SpeedMbps": p["SpeedMbps"], "Cost": p["Cost"],
        "ValidityMonth": str(p["ValidityMonth"]), "Category": p["Category"], "PlanCategory": p["PlanCategory"],
        "Description": p["Description"]} for p in found]}


def top5_plan_list(body, host):
    accounts_of(body)

    def score(p):   # sales so far plus subscribers now on (or queued for) the plan
        return p["Sold"] + sum((a["PlanID"] == p["PlanID"]) + (a.get("FuturePlanID") == p["PlanID"])
                               for a in S["accounts"])
    top = sorted(active_plans(), key=lambda p: (-score(p), p["PlanID"]))[:5]
    return "Top %d plans" % len(top), {"TOP5PlanList": [{
        "ID": p["PlanID"], "NAME": p["PlanName"], "MRP": p["Cost"], "RETAILER_PRICE": p["RetailerPrice"],
        "CREATEDDATE": ms_date(datetime.strptime(p["Created"], "%Y-%m-%d")), "CREATEDBYID": p["CreatedById"],
        "STATUS": p["Status"], "DELETED": p["Deleted"]} for p in top]}


def online_recharge_init(body, host):
    a = account(body)
    p = plan(body.get("planID", ""))
    advance = str(body.get("AdvanceRenewal", "")).lower() == "true"
    if advance and a.get("FuturePlanID"):
        raise Fail(1, "A future plan already exists")
    if dict(S["rights"], **a.get("Rights", {})).get("respRecharge") != "true":
        raise Fail(1, "Online recharge is not allowed for this account")
    no = "RQ%d" % S["next_request"]
    S["next_request"] += 1
    S["payments"][no] = {"RequestNo": no, "UAN": a["UAN"], "UserName": a["UserName"], "PlanID": p["PlanID"],
                         "Amount": "%.2f" % p["Cost"], "AdvanceRenewal": advance, "Status": "Pending",
                         "Created": dmyhms(now())}
    return "Recharge request created", {"RequestNo": no, "RequestAmt": "%.2f" % p["Cost"],
                                        "RedirectUrl": "http://%s/pay/%s" % (host, no), "AccessRights": "True"}


def check_status(body, host):
    accounts_of(body)
    no = str(body.get("RequestNo", "")).strip()
    pay = S["payments"].get(no)
    if pay is None or pay["UAN"] != str(request_of(body).get("UAN", "")).strip():
        raise Fail(2, "Invalid request number")
    raise Fail(1, "Payment not received yet")


def case_list(body, host):
    a = account(body)
    kind = str(body.get("Type", "All")).strip().lower()
    mine = [c for c in S["cases"] if c["UAN"] == a["UAN"] and c["UserName"] == a["UserName"]
            and kind in ("", "all", c["Status"].lower())]
    mine.sort(key=lambda c: c["Created"], reverse=True)
    return "%d case(s) found" % len(mine), {"CaseList": [case_item(c, a) for c in mine]}


def reason_list(body, host):
    account(body, password=True)
    return "Reasons fetched", {"ReasonList": [{"ID": r["ID"], "name": r["name"]} for r in S["reasons"]]}


def new_case(body, host):
    a = account(body, password=True)
    rid = str(body.get("Reason") or "").strip()
    if not any(r["ID"] == rid for r in S["reasons"]):
        raise Fail(1, "Please select a valid case reason")
    title = str(body.get("Title") or "").strip()
    if len(title) < 3:
        raise Fail(1, "Case title is required")
    ticket = "TKT%d" % S["next_ticket"]
    S["next_ticket"] += 1
    t = now()
    S["cases"].append({"Ticket": ticket, "UAN": a["UAN"], "UserName": a["UserName"], "ReasonID": rid,
                       "Title": title, "Remark": str(body.get("Remark") or "").strip(), "Priority": "Normal",
                       "Status": "Pending", "Created": t, "Closed": None, "LastUpdate": t,
                       "LastModifyBy": a["UserName"]})
    return "Case %s created successfully" % ticket, {"Ticket": ticket}


def get_fail_login(body, host):
    a = account(body)
    recs = [r for r in S["failed_logins"] if r["UAN"] == a["UAN"] and r["UserName"] == a["UserName"]][-5:]
    if not recs:
        raise Fail(1, "No failed login found")
    items = []
    for r in recs:      # oldest first: the app shows the last entry
        why = S["fail_reasons"].get(r["Reason"], {})
        items.append({"REPLYMESSAGE": why.get("REPLYMESSAGE", r["Reason"]), "USERMESSAGE": why.get("USERMESSAGE", ""),
                      "ACTION": ",".join(x.strip() for x in why.get("ACTION", "Ticket Creation").split(",")),
                      "REASON": r["Reason"], "LOGINTIME": dmyhms(r["Time"])})
    return "%d failed login(s) found" % len(items), {"SessionList": items}


def voucher_init(body, host):
    account(body)
    v = voucher(body)
    p, today = plan(v["PlanID"]), midnight(now())
    return "Voucher is valid", {
        "Name": p["PlanName"], "Status": "Unused", "ShelfValidity": dmy(v["ShelfExpiry"]),
        "Validity": "%d Days" % p["DataUsageDay"], "Balance": "%.2f" % p["Cost"],
        "PlanFromDate": dmy(today), "PlanToDate": dmy(today + timedelta(days=p["DataUsageDay"])),
        "Type": v["Type"], "Discription": p["Description"]}


def voucher_renew(body, host):
    a = account(body)
    v = voucher(body)
    start_plan(a, v["PlanID"])
    v.update(Used=True, UsedBy=a["UserName"], UsedOn=dmyhms(now()))
    return "Voucher applied: %s active till %s" % (plan(a["PlanID"])["PlanName"], dmy(expiry(a))), {}


def get_hotspot_locations(body, host):
    accounts_of(body)
    try:
        lat, lng = float(str(body.get("latitude")).strip()), float(str(body.get("longitude")).strip())
    except ValueError:
        raise Fail(1, "Invalid location")

    def km(h):          # haversine, earth radius 6371 km
        p1, p2 = math.radians(lat), math.radians(h["lat"])
        a = (math.sin((p2 - p1) / 2) ** 2
             + math.cos(p1) * math.cos(p2) * math.sin(math.radians(h["lng"] - lng) / 2) ** 2)
        return 2 * 6371.0 * math.asin(math.sqrt(a))
    spots = sorted(((km(h), h) for h in S["hotspots"]), key=lambda x: x[0])
    return "%d hotspot(s) found" % len(spots), {"Locations": [{
        "LocationName": h["Name"], "Address": h["Address"], "Distance": "%.2f km" % d,
        "latitude": str(h["lat"]), "longitude": str(h["lng"])} for d, h in spots]}


CALLS = {
    "DoLogin": do_login, "ResetPassword": reset_password, "GetOnlineStatus": get_online_status,
    "GetSession": get_session, "GetCustomerDetail": get_customer_detail, "UpdateCustomer": update_customer,
    "ChangeLoginPassword": change_login_password, "MacReset": mac_reset, "FuturePlan": future_plan,
    "FuturePlanActivation": future_plan_activation, "PlanRenewalDetail": plan_renewal_detail,
    "RenewInit": renew_init, "RenewSearch": renew_search, "TOP5PlanList": top5_plan_list,
    "OnlineRechageInit": online_recharge_init, "CheckStatus": check_status, "CaseList": case_list,
    "ReasonList": reason_list, "NewCase": new_case, "GetFailLogin": get_fail_login,
    "VoucherInit": voucher_init, "VoucherRenew": voucher_renew, "GetHotSpotLocations": get_hotspot_locations,
}
# Fields the app reads before it looks at returnCode, so a failed reply carries them too.
ON_FAILURE = {"CaseList": {"CaseList": []}, "TOP5PlanList": {"TOP5PlanList": []}, "NewCase": {"Ticket": ""}}


def answer(call, body, host):
    with LOCK:
        try:
            message, fields = CALLS[call](body, host)
            code = 0
        except Fail as e:
            code, message, fields = e.code, e.message, dict(ON_FAILURE.get(call, {}))
        d = {"__type": "H8Stub.%sResponse" % call, "returnCode": code, "returnMessage": message,
             "transactionId": "TXN%08d" % S["next_txn"],
             "extTransactionId": str(request_of(body).get("extTransactionId", ""))}
        S["next_txn"] += 1
        d.update(fields)
        return {"d": d}


def pay_page(no):
    with LOCK:
        pay = S["payments"].get(no)
        if pay is None:
            return None
        p = S["plans"][pay["PlanID"]]
        rows = [("Request no.", no), ("User", pay["UserName"]), ("Plan", p["PlanName"]),
                ("Amount", pay["Amount"]), ("Advance renewal", "Yes" if pay["AdvanceRenewal"] else "No"),
                ("Status", pay["Status"])]
    cells = "".join("<tr><th>%s</th><td>%s</td></tr>" % (escape(k), escape(str(v))) for k, v in rows)
    return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment %s</title></head><body>"
            "<h1>Payment</h1><table>%s</table><p>This is the local stand-in for the provider's service: "
            "it takes no payments, so the request stays pending.</p></body></html>" % (escape(no), cells))


# ---------------------------------------------------------------- HTTP
class Handler(BaseHTTPRequestHandler):
    server_version = "H8StandIn/1.0"
    # HTTP/1.1 so that "Expect: 100-continue" (sent by Apache HttpClient) is answered at once;
    # every reply still closes its connection.
    protocol_version = "HTTP/1.1"
    log_requests = False

    def log_message(self, fmt, *args):
        if self.log_requests:
            sys.stderr.write("%s %s\n" % (self.log_date_time_string(), fmt % args))

    def reply(self, status, data, ctype):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.send_header("Connection", "close")
        self.close_connection = True
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        call = self.path.split("?")[0].rstrip("/").rsplit("/", 1)[-1]
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        if call not in CALLS:
            return self.reply(404, b'{"Message":"Unknown web method"}', "application/json; charset=utf-8")
        try:
            try:
                text = raw.decode("utf-8")
            except UnicodeDecodeError:
                text = raw.decode("latin-1")    # Apache's StringEntity sends ISO-8859-1 by default
            body = json.loads(text or "{}")
            if not isinstance(body, dict):
                raise ValueError("not an object")
        except ValueError:
            return self.reply(400, b'{"Message":"Invalid JSON request"}', "application/json; charset=utf-8")
        host = self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_address[1]
        out = json.dumps(answer(call, body, host)).encode("utf-8")
        self.reply(200, out, "application/json; charset=utf-8")

    def do_GET(self):
        m = re.fullmatch(r"/pay/([^/?]+)", self.path.split("?")[0])
        page = pay_page(m.group(1)) if m else None
        if page is None:
            return self.reply(404, b"<html><body>Not found</body></html>", "text/html; charset=utf-8")
        self.reply(200, page.encode("utf-8"), "text/html; charset=utf-8")


def main():
    ap = argparse.ArgumentParser(description="Stand-in for the provider's subscriber web service.")
    ap.add_argument("--port", type=int, default=0, help="port on 127.0.0.1; 0 picks a free one")
    ap.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"))
    ap.add_argument("--log", action="store_true", help="log each request to stderr")
    args = ap.parse_args()
    load(args.data)
    Handler.log_requests = args.log
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    if not args.log:    # nothing on stderr unless asked: a caller may never read it
        server.handle_error = lambda request, client_address: None
    print("PORT %d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
