"""Household visits: the households to visit (pkh, as helping_objects.py keeps them), their visit
records (rhzf; visit_archive.py's archive reads the same records) and year figures (pkhnd); a visit's photos
(rhzf_photos), housing support (lbcsbz) and education (jybz) and medical (ylbz) support by household
and year, where a year with no rows stored gets blank ones made from the family members (jtcy).
Seeded photos are "/files/<name>" paths, answered at the stand-in's own address."""
import json
import time

from server import route, db, ok, fail, find, new_id, save_upload, file_url


# Globle.GETRKEKXXDETAIL reads "app//grcx/..."; the HTTP client sends it with one slash.
@route("grcx/getPkrkxxDetail", auth=True)
def pkrkxx_detail(req):
    years = sorted(find("pkhnd", zjh=req.params["zjh"]), key=lambda r: r["nd"], reverse=True)
    if not years:
        return ok()
    result = {"ndList": [{"nd": r["nd"]} for r in years]}
    for r in years:
        if r["nd"] == req.params["nd"]:
            result.update({k: v for k, v in r.items() if k not in ("zjh", "nd")})
    return ok(result=result)


@route("user/rhzf", auth=True)
def households_to_visit(req):
    return ok(list=[{"pkhbh": h["pkhbh"], "hz": h["hzxm"], "zjh": h["hzsfzh"], "fqnd": h.get("fqnd", ""),
                     "ssxq": h["ssxq"], "ssxz": h["ssxz"], "ssc": h["ssc"], "jd": h.get("jd", ""),
                     "rdType": h.get("rdType", ""), "byhType": h.get("byhType", "")}
                    for h in find("pkh", bfrId=req.user["id"])])


@route("user/getPkhxxList", auth=True)
def household_visits(req):
    """A household's visit records grouped by year, oldest year first and each year's records in
    date order: the add button checks the last record of the last year. Year and quarter come
    from the record's createDate."""
    visits = sorted(find("rhzf", pkhbh=req.params["pkhbh"]), key=lambda r: r["createDate"])
    years = []
    for v in visits:
        nd, month = v["createDate"][:4], int(v["createDate"][5:7])
        if not years or years[-1]["nd"] != nd:
            years.append({"nd": nd, "all": []})
        row = {k: v.get(k, "") for k in ("bfrxm", "createDate", "jnyljtsr", "jnylrjsr", "pkhbh")}
        row["jd"] = str((month - 1) // 3 + 1)
        row["index"] = len(years[-1]["all"])
        years[-1]["all"].append(row)
    return ok(list=years)


@route("jjbrcun/getJjbrcList", auth=True)
def villages_to_visit(req):
    return ok(jjbrclist=[{k: c.get(k, "") for k in ("cbh", "fqnd", "xianqmc", "xiangzmc", "cunm", "pkcbh", "jd")}
                         for c in find("pkc", bfrId=req.user["id"])])


# ---- housing support photos (住房保障): one record per household and year ----

@route("Lbcsbz/findLbcsbzZfDetail", auth=True)
def housing_photos(req):
    found = find("lbcsbz", pkhbh=req.params["pkhbh"], nd=req.params["nd"])
    return ok(lbcsbzDetail=[{"pkhbh": r["pkhbh"], "nd": r["nd"], "sfyj": r.get("sfyj", ""), "yjzt": r.get("yjzt", ""),
                              "wjlj": [file_url(req, u) for u in r["wjlj"]]} for r in found])


@route("Lbcsbz/uploadFile", auth=True)
def housing_photo_upload(req):
    url = save_upload(req)
    if url is None:
        return fail(204, "参数不合法！")
    nd = time.strftime("%Y")
    found = find("lbcsbz", pkhbh=req.params["pkhbh"], nd=nd)
    if not found:
        found = [{"pkhbh": req.params["pkhbh"], "nd": nd, "wjlj": []}]
        db.setdefault("lbcsbz", []).append(found[0])
    found[0]["wjlj"].append(url)
    return ok(result={"wjlj": url})


@route("Lbcsbz/deleteFile", auth=True)
def housing_photo_delete(req):
    for r in db.get("lbcsbz", []):
        for u in r["wjlj"]:
            if file_url(req, u) == req.params["url"]:
                r["wjlj"].remove(u)
                return ok()
    return fail(209, "图片删除失败！")


# ---- photos of a household visit, keyed by the household and the visit's createDate ----

@route("user/uploadfile", auth=True)
def visit_photo_upload(req):
    url = save_upload(req)
    if url is None:
        return fail(204, "参数不合法！")
    db.setdefault("rhzf_photos", []).append({"pkhbh": req.params["pkcbh"], "createDate": req.params["createDate"],
                                             "jd": req.params.get("jd", ""), "wjlj": url})
    return ok(result={"wjlj": url})


# ---- one household visit: read, save; its education and medical support by year ----

VISIT_FIELDS = ("jnyljtsr", "jnylrjsr", "jyxsr", "gzxsr", "ccxsr", "zyxsr")
HOUSEHOLD_FIELDS = ("ssxq", "ssxz", "ssc", "hzxm", "hzsfzh", "jtrks", "hzlxfs", "cbh", "pkhbh", "jtcy", "pkhsx",
                    "zpyy", "remark", "fqnd")


def quarter(create_date):
    return (int(create_date[5:7]) - 1) // 3 + 1


@route("user/rhzfDetail", auth=True)
@route("user/byhDetail", auth=True)
def visit_detail(req):
    """The household, its helper and the visit of the given createDate; without such a visit
    (a new one) the household and helper alone, with the photos already sent for that date."""
    households = find("pkh", pkhbh=req.params["pkhbh"])
    if not households:
        return ok()
    date = req.params.get("createDate", "")
    result = {k: households[0].get(k, "") for k in HOUSEHOLD_FIELDS}
    helper = (find("users", id=households[0].get("bfrId")) or [req.user])[0]
    result.update(bfzrrxm=helper.get("xm", ""), zw=helper.get("zw", ""), bfdw=helper.get("dwmc", ""),
                  bfrlxfs=helper.get("lxdh", ""), createDate=date,
                  zjdhxm=find("zjdhxm", pkhbh=req.params["pkhbh"]), wgsr=[],
                  urls=[{"wjlj": file_url(req, p["wjlj"])}
                        for p in find("rhzf_photos", pkhbh=req.params["pkhbh"], createDate=date)])
    for visit in find("rhzf", pkhbh=req.params["pkhbh"], createDate=date):
        result.update({k: v for k, v in visit.items() if k in VISIT_FIELDS + ("wgsr", "zjdhxm")})
        result["jd"] = str(quarter(date))
    return ok(result=result)


@route("user/editrhzfDetail", auth=True)
@route("user/editrhzfbyhDetail", auth=True)
def visit_save(req):
    """Updates the visit of pkhbh and createDate, or adds it: one visit per household a quarter."""
    pkhbh, date = req.params["pkhbh"], req.params["createDate"]
    if not find("pkh", pkhbh=pkhbh) or len(date) < 7:
        return fail(204, "参数不合法！")
    found = find("rhzf", pkhbh=pkhbh, createDate=date)
    if not found:
        if any(v["createDate"][:4] == date[:4] and quarter(v["createDate"]) == quarter(date)
               for v in find("rhzf", pkhbh=pkhbh)):
            return fail(211, "每季度采集信息一次，请删除其他走访记录！")
        found = [{"id": new_id("rhzf"), "pkhbh": pkhbh, "createDate": date, "bfrxm": req.user["xm"]}]
        db.setdefault("rhzf", []).append(found[0])
    visit = found[0]
    visit.update({k: req.params.get(k, "") for k in VISIT_FIELDS})
    visit["wgsr"] = json.loads(req.params.get("wgsr") or "[]")
    visit["zjdhxm"] = json.loads(req.params.get("zjdhxm") or "[]")
    return ok()


# a support row made for a family member, blank until the visit saves it
BLANK_SUPPORT = {"id": "", "acid": "", "abid": "", "zflx": "", "mxMap": [], "cjlbList": []}


def in_school(member):
    """A member whose education code (jyjxqk) is a school one: 02 pre-school to 16 college."""
    return "02" <= member.get("jyjxqk", "") <= "16"


def support_list(collection, req, wanted=lambda member: True):
    """The stored rows of a household's year; with none, a blank row for each family member
    (jtcy) that the support is for."""
    pkhbh, nd = req.params["pkhbh"], req.params["nd"]
    rows = find(collection, pkhbh=pkhbh, nd=nd)
    if not rows:
        family = [m for h in find("pkh", pkhbh=pkhbh) for m in h.get("jtcy", []) if wanted(m)]
        rows = [dict(BLANK_SUPPORT, pkhbh=pkhbh, nd=nd, xm=m["xm"], sfzh=m["sfzh"], yhzgx=m["yhzgx"])
                for m in family]
    return ok(list=rows)


def support_save(collection, req):
    pkhbh, nd = req.params["pkhbh"], req.params["nd"]
    entries = json.loads(req.params["list"])
    db[collection] = [r for r in db.get(collection, []) if not (r["pkhbh"] == pkhbh and r["nd"] == nd)]
    for e in entries:
        e.update(pkhbh=pkhbh, nd=nd)
        db[collection].append(e)
    return ok()


@route("user/getAppJybz", auth=True)
def jybz_list(req):
    return support_list("jybz", req, in_school)


@route("user/updateAppJybz", auth=True)
def jybz_save(req):
    return support_save("jybz", req)


@route("rhzfYlbz/getAppRhzfYlbz", auth=True)
def ylbz_list(req):
    return support_list("ylbz", req)


@route("rhzfYlbz/saveApp", auth=True)
def ylbz_save(req):
    return support_save("ylbz", req)


@route("Lbcsbz/editLbcsbzDetail", auth=True)
def housing_save(req):
    found = find("lbcsbz", pkhbh=req.params["pkhbh"], nd=req.params["nd"])
    if not found:
        found = [{"pkhbh": req.params["pkhbh"], "nd": req.params["nd"], "wjlj": []}]
        db.setdefault("lbcsbz", []).append(found[0])
    found[0]["sfyj"] = req.params["sfyj"]
    return ok()


@route("user/deleteFile", auth=True)
def visit_photo_delete(req):
    photos = db.get("rhzf_photos", [])
    for p in photos:
        if file_url(req, p["wjlj"]) == req.params["url"]:
            photos.remove(p)
            return ok()
    return fail(209, "图片删除失败！")
