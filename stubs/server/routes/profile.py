"""The helper's profile (MyPolicyFragment), the unit search (ChooseDwActivity), the
password change (UpdatePwActivity) and log-off. A profile is the account record (xm, lxdh, zw,
dwmc, password) plus its row in "bfr_profile" (ls, dwCode, ssdq, url) and the app's download QR
codes in "app_links" (appUrl Android's, iosappUrl iOS's: "/files/<name>" pictures, answered at the
stand-in's own address); units are in "dw" with the place code they sit in ("area", from the
county/town/village tree of seed/regions.json)."""
from server import route, db, find, ok, fail, save_upload, tokens, file_url

DW_PAGE = 10


def profile(user):
    rows = find("bfr_profile", userId=user["id"])
    if not rows:
        rows = [{"userId": user["id"], "ls": "", "dwCode": "", "ssdq": "", "url": ""}]
        db.setdefault("bfr_profile", []).append(rows[0])
    return rows[0]


@route("bfr/getBfdrxx", auth=True)
def get_bfdrxx(req):
    user, p = req.user, profile(req.user)
    zw = [r for r in db["bfr_zw"] if r["value"] == user.get("zw")]
    area = find("xzqh", code=p["ssdq"])
    links = db["app_links"][0]
    return ok(result={
        "id": user["id"], "xm": user.get("xm", ""), "lxdh": user.get("lxdh", ""),
        "zw": zw[0]["code"] if zw else "", "zwmc": user.get("zw", ""),
        "dwmc": user.get("dwmc", ""), "ls": p["ls"], "url": p["url"],
        "ssdq": p["ssdq"], "ssdqName": area[0]["value"] if area else "",
        "zwMap": db["bfr_zw"], "lsList": db["bfr_ls"],
        "appUrl": file_url(req, links["appUrl"]), "iosappUrl": file_url(req, links["iosappUrl"]),
        "areaMap": [{"code": r["code"], "value": r["value"]} for r in find("xzqh", level="1")]})


@route("bfr/updateBfdrxx", auth=True)
def update_bfdrxx(req):
    xm, lxdh = req.params.get("xm", ""), req.params.get("lxdh", "")
    if not xm or not lxdh:
        return fail(204, "参数不合法！")
    code = req.params.get("dwCode", "")
    dw = find("dw", code=code) if code else []
    if code and not dw:
        return fail(204, "参数不合法！")
    user, p = req.user, profile(req.user)
    user["xm"], user["lxdh"] = xm, lxdh
    p["ls"] = req.params.get("ls", p["ls"])
    if dw:
        p["dwCode"], user["dwmc"] = code, dw[0]["value"]
    return ok()


@route("bfr/uploadfile", auth=True)
def upload_photo(req):
    url = save_upload(req, "file")
    if url is None:
        return fail(204, "参数不合法！")
    profile(req.user)["url"] = url
    return ok(url=url)


@route("bfr/getDwxx", auth=True)
def get_dwxx(req):
    """Units under the picked place (type 1/2/3 with its code; none: all) and of the picked 隶属,
    a page of DW_PAGE from 'index' (0 first); the answer's index is the next page's, -1 when this
    was the last and -2 when nothing matched."""
    code, ls = req.params.get("dwCode", ""), req.params.get("ls", "")
    rows = [r for r in db["dw"] if r["area"].startswith(code) and (not ls or r["ls"] == ls)]
    if not rows:
        return ok(result={"index": "-2"})
    start = int(req.params.get("index") or 0) * DW_PAGE
    more = start + DW_PAGE < len(rows)
    return ok(result={"index": str(start // DW_PAGE + 1) if more else "-1",
                      "dwxxMap": [{"code": r["code"], "value": r["value"]} for r in rows[start:start + DW_PAGE]]})


@route("register/updatePassword", auth=True)
def update_password(req):
    if req.user["password"] != req.params.get("dlmm"):
        return fail(201, "用户名或密码错误")
    if len(req.params.get("newPassword", "")) < 6:
        return fail(204, "参数不合法！")
    req.user["password"] = req.params["newPassword"]
    return ok()


@route("logsuccess/loginout", auth=True)
def loginout(req):
    tokens.pop(req.params["token"], None)
    return ok()
